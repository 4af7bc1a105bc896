package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

/**
 * Holds the tasks, highest priority first, and runs one pass over them each game tick.
 */
@Slf4j
public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	private static TaskDescriptor descriptor(Task task)
	{
		return task.getClass().getAnnotation(TaskDescriptor.class);
	}

	public void add(Task task)
	{
		tasks.add(task);
		// Re-sorted on each add, highest first; List.sort is stable, so equal priorities keep add
		// order.
		tasks.sort(Comparator.comparingInt((Task t) -> descriptor(t).priority()).reversed());
	}

	public List<Task> getTasks()
	{
		return Collections.unmodifiableList(tasks);
	}

	public void clear()
	{
		tasks.clear();
		currentTask = null;
	}

	/**
	 * One pass: unless a task asked the loop to sleep, runs the tasks by priority until a blocking one acts.
	 * A task that throws is logged and the pass goes on with the next one.
	 */
	public void run()
	{
		for (Task task : tasks)
		{
			if (task.sleepTicks > 0)
			{
				task.sleepTicks--;
				// One sleeping task halts the whole pass, and each call spends one of its ticks.
				return;
			}
		}

		for (Task task : tasks)
		{
			final TaskDescriptor descriptor = descriptor(task);
			try
			{
				if (task.run())
				{
					// Recorded for any task that acted, blocking or not.
					currentTask = descriptor.name();
					if (descriptor.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				// Only RuntimeException is caught; an Error still ends the pass.
				log.warn("Task '{}' failed", descriptor.name(), e);
			}
		}
	}

	/**
	 * @return the name of the task that acted last
	 */
	public String getCurrentTask()
	{
		return currentTask;
	}
}
