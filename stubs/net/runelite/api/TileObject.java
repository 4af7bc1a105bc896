/* Stand-in for the client's TileObject. */
package net.runelite.api;

import java.awt.Graphics2D;

import net.runelite.api.coords.WorldPoint;

public interface TileObject
{
	int getId();

	String getName();

	WorldPoint getWorldLocation();

	boolean hasAction(String action);

	/** Appends the action on this object to the client's action log. */
	void interact(String action);

	Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);
}
