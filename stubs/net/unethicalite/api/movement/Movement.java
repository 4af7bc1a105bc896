/* Stand-in for Unethicalite's movement: run and destination as the scene holds them; changes go to the action log. */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		final Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.act("Toggle run");
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static WorldPoint getDestination()
	{
		return Static.getClient().destination;
	}

	/** Walking while a destination is set that the local player has not reached. */
	public static boolean isWalking()
	{
		final Client client = Static.getClient();
		return client.destination != null && !client.destination.equals(client.localPlayer.getWorldLocation());
	}

	public static void setDestination(WorldPoint destination)
	{
		final Client client = Static.getClient();
		client.destination = destination;
		client.act("Walk to (" + destination.getRegionX() + ", " + destination.getRegionY() + ")");
	}
}
