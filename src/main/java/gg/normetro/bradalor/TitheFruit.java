package gg.normetro.bradalor;

import bradalor.tasks.PatchState;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.Item;

/**
 * The seed kinds, in the order the seed table offers them.
 */
@Getter
@RequiredArgsConstructor
public enum TitheFruit
{
	GOLOVANOVA(PatchState.GOLOVANOVA),
	BOLOGANO(PatchState.BOLOGANO),
	LOGAVANO(PatchState.LOGAVANO);

	private final PatchState patchState;

	/**
	 * @return {@code true} if the item, a seed or a fruit, is of this kind
	 */
	public boolean matches(Item item)
	{
		// The constant's name must appear in the upper-cased item name, as in "Golovanova fruit"
		// or its seed.
		return item.getName().toUpperCase().contains(name());
	}
}
