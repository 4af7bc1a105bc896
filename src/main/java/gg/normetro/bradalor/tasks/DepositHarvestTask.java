/*
 * Deposits harvested fruit into the nearest sack once the number of patches equals the rotation's
 * size and some fruit is held. At priority 600 it comes first among these tasks, and because it
 * blocks it ends the pass when it acts.
 */
package gg.normetro.bradalor.tasks;

import bradalor.tasks.BradaLorTracker;
import bradalor.tasks.FarmTask;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Depositing harvest", priority = 600, blocking = true)
public class DepositHarvestTask extends FarmTask
{
	@Inject
	protected DepositHarvestTask(BradaLorTracker context)
	{
		super(context);
	}

	@Override
	public boolean run()
	{
		// Holding any one of the three ids is enough; in the test, 13426 is the Golovanova fruit.
		if (context.countPatches() != context.getRotationSize() || !Inventory.contains(13426, 13427, 13428))
		{
			return false;
		}

		final TileObject sack = TileObjects.getNearest("Sack");

		if (sack == null)
		{
			return false;
		}

		sack.interact("Deposit");
		return true;
	}
}
