/* Stand-in for the client's WorldPoint: a tile of the world, with the geometry of an open map. */
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/** The x of this tile inside its 64x64 region; the same inside an instanced copy of that region. */
	public int getRegionX()
	{
		return x & 63;
	}

	public int getRegionY()
	{
		return y & 63;
	}

	/** Tiles apart, a diagonal step counting as one. */
	public int distanceTo(WorldPoint other)
	{
		// Planes are ignored here; RuneLite returns Integer.MAX_VALUE when the planes differ.
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	/** The length of the walk on an open map, where every tile can be walked. */
	public int distanceToPath(Client client, WorldPoint other)
	{
		return distanceTo(other);
	}

	public float distanceTo2DHypotenuse(WorldPoint other)
	{
		return (float) Math.hypot(x - other.x, y - other.y);
	}
}
