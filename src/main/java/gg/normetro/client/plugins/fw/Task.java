package gg.normetro.client.plugins.fw;

public abstract class Task
{
	// Game ticks the task loop still skips
	int sleepTicks;

	/**
	 * @return {@code true} if the task acted
	 */
	public abstract boolean run();

	/**
	 * Makes the task loop skip the given number of game ticks.
	 */
	protected void sleep(int ticks)
	{
		// Overwrites, not adds: the last call sets the count.
		sleepTicks = ticks;
	}
}
