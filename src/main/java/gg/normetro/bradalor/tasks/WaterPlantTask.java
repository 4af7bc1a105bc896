/*
 * Uses "Water" on the patch that the tracker's findByAction returns, but only while countItems is
 * above zero. The test shows it acting only after a Gricoller's can is held, and only on a patch
 * of the configured fruit's kind.
 */
package gg.normetro.bradalor.tasks;

import bradalor.tasks.BradaLorTracker;
import bradalor.tasks.FarmTask;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.TileObject;

@TaskDescriptor(name = "Watering Plant", priority = 20, blocking = true)
public class WaterPlantTask extends FarmTask
{
	@Inject
	protected WaterPlantTask(BradaLorTracker context)
	{
		super(context);
	}

	@Override
	public boolean run()
	{
		final TileObject patch = context.findByAction("Water");

		if (patch == null || context.countItems() <= 0)
		{
			return false;
		}

		patch.interact("Water");
		return true;
	}
}
