package bradalor.tasks;

import lombok.Getter;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

/**
 * The patches the rotation visits, each by the south-west tile of its 3x3 object in region-local
 * coordinates, which hold inside the instanced farm too. This layout is the plug-in's own.
 */
@Getter
public enum PatchId
{
	// West column, north to south
	PATCH_1(22, 42),
	PATCH_2(22, 38),
	PATCH_3(22, 34),
	PATCH_4(22, 30),
	PATCH_5(22, 26),
	PATCH_6(22, 22),
	// East column, south to north
	PATCH_7(27, 22),
	PATCH_8(27, 26),
	PATCH_9(27, 30),
	PATCH_10(27, 34),
	PATCH_11(27, 38),
	PATCH_12(27, 42),
	// Alone below the columns, reached from its north side
	PATCH_13_SOUTH(25, 17);

	private final int regionX;
	private final int regionY;

	PatchId(int regionX, int regionY)
	{
		this.regionX = regionX;
		this.regionY = regionY;
	}

	/**
	 * Compares region-local x and y only, so a patch matches in any instance copy and on any
	 * plane.
	 */
	public boolean matches(TileObject object)
	{
		final WorldPoint location = object.getWorldLocation();
		return location.getRegionX() == regionX && location.getRegionY() == regionY;
	}
}
