/*
 * Stand-in for the RuneLite client and the game behind it. It holds a plain scene that the caller sets and
 * appends what the plug-in does to the game to an action log, in order; it never answers for the game.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntUnaryOperator;

import net.runelite.api.coords.WorldPoint;

public class Client
{
	public boolean instanced;
	public Player localPlayer;
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public IntUnaryOperator varbits = id -> 0;
	public int runEnergy;
	public boolean runEnabled;
	public WorldPoint destination;
	public boolean enterInputOpen;
	public boolean viewingOptions;
	public final Set<Object> castable = new HashSet<>();
	/** What the plug-in did to the game, in order. */
	public final List<String> actions = new ArrayList<>();
	/** The text the overlays drew, a line each, in order. */
	public final List<String> drawn = new ArrayList<>();

	public boolean isInInstancedRegion()
	{
		// Returns the field the caller sets, not the game's region.
		return instanced;
	}

	public void act(String action)
	{
		actions.add(action);
	}
}
