/* Stand-in for Unethicalite's spell casting: the castable spells are set by the caller; casts go to the action log. */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic
{
	public static boolean canCast(SpellBook.Lunar spell)
	{
		return Static.getClient().castable.contains(spell);
	}

	/** The caller's other two arguments change nothing here. */
	public static void cast(SpellBook.Lunar spell, int action, boolean queued)
	{
		Static.getClient().act("Cast " + spell);
	}
}
