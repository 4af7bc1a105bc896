/* Stand-in for Unethicalite's dialogs: which one is open is set by the caller; answers go to the action log. */
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().act("Enter amount " + amount);
	}

	public static boolean isViewingOptions()
	{
		return Static.getClient().viewingOptions;
	}

	/** Options count from 1. */
	public static void chooseOption(int index)
	{
		Static.getClient().act("Choose option " + index);
	}
}
