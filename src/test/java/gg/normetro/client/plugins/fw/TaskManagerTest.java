/*
 * Checks TaskManager's pass rules with four small tasks that write their names to one shared list.
 * The first test shows priority order, a throwing task being passed over, and a blocking task
 * ending the pass only when it acts. The second shows sleep making the whole loop skip ticks.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	/**
	 * This list is static because the nested task classes are static. State carries over between
	 * tests, so each test clears it first.
	 */
	private static final List<String> ran = new ArrayList<>();

	@TaskDescriptor(name = "low", priority = 1)
	static class Low extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("low");
			return true;
		}
	}

	@TaskDescriptor(name = "blocking", priority = 5, blocking = true)
	static class Blocking extends Task
	{
		/**
		 * The test flips this to switch the task between idle and acting.
		 */
		boolean acts;

		@Override
		public boolean run()
		{
			ran.add("blocking");
			return acts;
		}
	}

	@TaskDescriptor(name = "failing", priority = 9)
	static class Failing extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("failing");
			throw new IllegalStateException("broken");
		}
	}

	@TaskDescriptor(name = "sleepy", priority = 3)
	static class Sleepy extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("sleepy");
			sleep(2);
			return true;
		}
	}

	@Test
	void runsByPriorityPassesOverAThrowingTaskAndStopsAtABlockingOneThatActed()
	{
		ran.clear();
		final TaskManager manager = new TaskManager();
		final Blocking blocking = new Blocking();
		manager.add(new Low());
		manager.add(blocking);
		manager.add(new Failing());

		manager.run();
		// Priorities 9, 5 and 1 give this order. The failing task throws and is logged, blocking
		// returns false so the pass goes on, and low acts last and becomes the current task.
		assertEquals(List.of("failing", "blocking", "low"), ran);
		assertEquals("low", manager.getCurrentTask());

		ran.clear();
		blocking.acts = true;
		manager.run();
		// Now blocking acts, so the pass ends before low runs.
		assertEquals(List.of("failing", "blocking"), ran);
		assertEquals("blocking", manager.getCurrentTask());
	}

	@Test
	void sleepSkipsThatManyTicks()
	{
		ran.clear();
		final TaskManager manager = new TaskManager();
		manager.add(new Low());
		manager.add(new Sleepy());

		for (int tick = 0; tick < 4; tick++)
		{
			manager.run();
		}
		// On tick 1 sleepy sets sleepTicks to 2 and low still runs. Ticks 2 and 3 each use up one
		// sleep tick and return before any task runs. Tick 4 runs both tasks again.
		assertEquals(List.of("sleepy", "low", "sleepy", "low"), ran);
	}
}
