/*
 * Stand-in for the client's plug-in loader: it starts a plug-in as the client does, in a child injector that binds
 * the plug-in and installs it as a module, then startUp(), then registers it on the EventBus; stopping undoes that
 * in reverse.
 */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

public class PluginManager
{
	private final Injector injector;

	public PluginManager(Client client)
	{
		Static.setClient(client);
		injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
	}

	/** The client's own services: EventBus, ConfigManager, OverlayManager. */
	public <T> T get(Class<T> type)
	{
		return injector.getInstance(type);
	}

	public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
	{
		final T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		get(EventBus.class).register(plugin);
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		get(EventBus.class).unregister(plugin);
		plugin.shutDown();
	}
}
