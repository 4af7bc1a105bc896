/*
 * Ties a task list to the plug-in's lifetime. startUp builds each class from tasks() through the
 * injector, adds it to the priority-sorted manager, registers it on the EventBus if its descriptor
 * asks, then calls onStart. shutDown calls onStop, unregisters the tasks and empties the manager.
 * Each GameTick runs one manager pass.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in made of tasks: they are created through the plug-in's injector when it starts,
 * and its {@link TaskManager} runs them once every game tick.
 */
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();

	@Inject
	private EventBus eventBus;

	private Instant started;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		started = Instant.now();

		for (Class<?> type : tasks())
		{
			// The cast needs a Task subclass. Each class must also carry TaskDescriptor, because
			// the register check below reads it.
			final Task task = (Task) injector.getInstance(type);
			manager.add(task);

			if (type.getAnnotation(TaskDescriptor.class).register())
			{
				eventBus.register(task);
			}
		}

		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		// This runs before clear, while the list still holds every task, registered or not.
		manager.getTasks().forEach(eventBus::unregister);
		manager.clear();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		manager.run();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}
}
