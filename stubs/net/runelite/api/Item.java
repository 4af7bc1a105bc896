/* Stand-in for an item in the client's inventory: id, name and quantity, set by the caller. */
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class Item
{
	private final int id;
	private final String name;
	private final int quantity;

	/** Appends the action on this item to the client's action log. */
	public void interact(String action)
	{
		Static.getClient().act(action + " " + name);
	}

	/** Appends the use of this item on the object to the client's action log. */
	public void useOn(TileObject target)
	{
		Static.getClient().act("Use " + name + " on " + target);
	}
}
