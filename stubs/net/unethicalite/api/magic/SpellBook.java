/* Stand-in for Unethicalite's spell books. */
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Lunar
	{
		HUMIDIFY
	}
}
