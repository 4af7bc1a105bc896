/* Stand-in for the client's Actor: a player or NPC in the scene. */
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public interface Actor
{
	String getName();

	int getAnimation();

	WorldPoint getWorldLocation();

	WorldArea getWorldArea();
}
