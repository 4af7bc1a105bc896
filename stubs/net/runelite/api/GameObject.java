/*
 * Stand-in for the client's GameObject: an object of 3x3 tiles whose south-west tile is its location.
 * The canvas is a plain top-down view of the region, 8 pixels a tile.
 */
package net.runelite.api;

import java.awt.Graphics2D;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class GameObject implements TileObject
{
	private static final int TILE_PIXELS = 8;

	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public GameObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, 3, 3);
	}

	@Override
	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	@Override
	public void interact(String action)
	{
		Static.getClient().act(action + " " + this);
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset)
	{
		WorldPoint center = getWorldArea().getCenter();
		// Always a point, and zOffset is ignored; RuneLite's projection can return null off
		// screen.
		return new Point(center.getRegionX() * TILE_PIXELS - graphics.getFontMetrics().stringWidth(text) / 2,
			(64 - center.getRegionY()) * TILE_PIXELS);
	}

	@Override
	public String toString()
	{
		return name + " (" + worldLocation.getRegionX() + ", " + worldLocation.getRegionY() + ")";
	}
}
