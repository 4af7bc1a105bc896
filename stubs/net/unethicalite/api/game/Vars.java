/* Stand-in for Unethicalite's game variables, read from the client's scene. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getBit(int id)
	{
		return Static.getClient().varbits.applyAsInt(id);
	}
}
