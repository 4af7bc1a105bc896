/*
 * Records one patch's slot, state, game object and location, plus when it was last harvested.
 * getRespawnFraction turns the time since that harvest into progress over a one-minute respawn.
 */
package bradalor.tasks;

import java.time.Duration;
import java.time.Instant;

import lombok.Getter;
import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

@Getter
public class FarmPatch
{
	static private final Duration RESPAWN_TIME = Duration.ofMinutes(1);

	private Instant harvestTime;
	private final GameObject object;
	private final WorldPoint location;
	private final PatchState state;
	private final PatchSlot slot;

	FarmPatch(final PatchSlot slot, final PatchState state, final GameObject object)
	{
		// A new patch counts as just harvested, so its fraction starts at 0.
		harvestTime = Instant.now();
		this.slot = slot;
		this.state = state;
		this.object = object;
		location = object.getWorldLocation();
	}

	public void setHarvestTime(Instant harvestTime)
	{
		this.harvestTime = harvestTime;
	}

	public double getRespawnFraction()
	{
		// This holds the time elapsed since the harvest. For example, 30 seconds gives 30000 /
		// 60000 = 0.5, and anything from one minute on returns 1.
		final Duration remaining = Duration.between(harvestTime, Instant.now());

		if (remaining.compareTo(RESPAWN_TIME) < 0)
		{
			return remaining.toMillis() / (double)RESPAWN_TIME.toMillis();
		}

		return 1;
	}
}
