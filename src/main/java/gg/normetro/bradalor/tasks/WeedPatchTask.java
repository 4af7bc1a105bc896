/*
 * Uses "Clear" on the patch that findByAction returns. Priority 12 sits just above composting at
 * 11, so within a pass a dead plant is cleared before compost is tried.
 */
package gg.normetro.bradalor.tasks;

import bradalor.tasks.BradaLorTracker;
import bradalor.tasks.FarmTask;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.TileObject;

@TaskDescriptor(name = "Clearing dead plant", priority = 12, blocking = true)
public class WeedPatchTask extends FarmTask
{
	@Inject
	protected WeedPatchTask(BradaLorTracker context)
	{
		super(context);
	}

	@Override
	public boolean run()
	{
		final TileObject patch = context.findByAction("Clear");

		if (patch == null)
		{
			return false;
		}

		patch.interact("Clear");
		return true;
	}
}
