/*
 * Abstract base for farm tasks; it holds the shared BradaLorTracker that subclasses query through
 * context.
 */
package bradalor.tasks;

import gg.normetro.client.plugins.fw.Task;

public abstract class FarmTask extends Task
{
	protected final BradaLorTracker context;

	protected FarmTask(BradaLorTracker context)
	{
		this.context = context;
	}
}
