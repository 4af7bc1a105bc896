/*
 * Moves the rotation one patch on when the tracker records another player as the planter of the
 * current patch. A null or local planter leaves the task idle. Priority 60 puts it ahead of
 * watering, composting and clearing.
 */
package gg.normetro.bradalor.tasks;

import bradalor.tasks.BradaLorTracker;
import bradalor.tasks.FarmTask;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Skipping a patch another player planted", priority = 60, blocking = true)
public class InspectPatchTask extends FarmTask
{
	@Inject
	protected InspectPatchTask(BradaLorTracker context)
	{
		super(context);
	}

	@Override
	public boolean run()
	{
		final Player planter = context.getPlayersByKind().get(context.getCurrentPatch());

		if (planter == null || planter == Players.getLocal())
		{
			return false;
		}

		context.advanceRotation();
		return true;
	}
}
