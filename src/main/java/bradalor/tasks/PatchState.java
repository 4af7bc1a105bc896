package bradalor.tasks;

/**
 * What grows on a patch, by the object ids the game gives each stage of each kind.
 * The kinds come in the order the seed table offers them, after {@link #EMPTY}.
 */
public enum PatchState
{
	EMPTY(27383, 27383),
	GOLOVANOVA(27384, 27394),
	BOLOGANO(27395, 27405),
	LOGAVANO(27406, 27416);

	private final int firstId;
	private final int lastId;

	PatchState(int firstId, int lastId)
	{
		this.firstId = firstId;
		this.lastId = lastId;
	}

	/**
	 * @return the state of a patch object with this id, {@code null} for any other object
	 */
	public static PatchState fromId(int id)
	{
		for (PatchState state : values())
		{
			// Both ends are inclusive and the ranges don't overlap: 27405 is BOLOGANO's last
			// stage, 27417 gives null.
			if (id >= state.firstId && id <= state.lastId)
			{
				return state;
			}
		}

		return null;
	}
}
