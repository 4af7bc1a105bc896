/* Stand-in for the client's GameTick event, posted once a game tick. */
package net.runelite.api.events;

public class GameTick
{
}
