/*
 * Uses the first compost item in the inventory on the nearest empty patch, at most once for each
 * current patch. The composted field remembers which patch was last composted, so later ticks on
 * the same current patch return false until the rotation moves on.
 */
package gg.normetro.bradalor.tasks;

import bradalor.tasks.BradaLorTracker;
import bradalor.tasks.FarmTask;
import bradalor.tasks.PatchId;
import bradalor.tasks.PatchState;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Composting patch", priority = 11, blocking = true)
public class CompostPatchTask extends FarmTask
{
	/**
	 * Null until the first use, and compared by identity with the tracker's current patch.
	 */
	private PatchId composted;

	@Inject
	protected CompostPatchTask(BradaLorTracker context)
	{
		super(context);
	}

	@Override
	public boolean run()
	{
		// Any item whose lower-cased name contains "compost" matches, so "Supercompost" counts
		// too.
		final Item compost = Inventory.getFirst(item -> item.getName().toLowerCase().contains("compost"));

		if (compost == null || context.getCurrentPatch() == composted)
		{
			return false;
		}

		final TileObject patch = context.findNearest(obj -> PatchState.fromId(obj.getId()) == PatchState.EMPTY);

		if (patch == null)
		{
			return false;
		}

		compost.useOn(patch);
		composted = context.getCurrentPatch();
		return true;
	}
}
