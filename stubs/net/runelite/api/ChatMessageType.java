/* Stand-in for the client's chat message types. */
package net.runelite.api;

public enum ChatMessageType
{
	/**
	 * Only one value, unlike RuneLite's full set of chat types.
	 */
	GAMEMESSAGE
}
