/* Stand-in for the client's WorldArea: a rectangle of tiles from its south-west tile. */
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;

@Value
public class WorldArea
{
	int x;
	int y;
	int width;
	int height;
	int plane;

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this.x = southWest.getX();
		this.y = southWest.getY();
		this.width = width;
		this.height = height;
		this.plane = southWest.getPlane();
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
			&& point.getY() >= y && point.getY() < y + height;
	}

	/** True when the other area lies one tile away along one axis: beside this one, not diagonal. */
	public boolean isInMeleeDistance(WorldArea other)
	{
		return other.plane == plane
			&& gap(x, width, other.x, other.width) + gap(y, height, other.y, other.height) == 1;
	}

	public boolean isInMeleeDistance(WorldPoint point)
	{
		return isInMeleeDistance(new WorldArea(point, 1, 1));
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dy = 0; dy < height; dy++)
		{
			for (int dx = 0; dx < width; dx++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}

	// Tiles between two spans along one axis; 0 where they overlap
	private static int gap(int start, int length, int otherStart, int otherLength)
	{
		return Math.max(0, Math.max(otherStart - (start + length - 1), start - (otherStart + otherLength - 1)));
	}
}
