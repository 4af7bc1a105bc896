/* Stand-in for the client's Player: a name, a place and the animation it plays, set by the caller. */
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
@AllArgsConstructor
public class Player implements Actor
{
	private String name;
	private WorldPoint worldLocation;
	private int animation;

	@Override
	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, 1, 1);
	}
}
