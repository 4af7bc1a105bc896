/*
 * Draws each patch's planter name in red over that patch, leaving out the local player. Every game
 * tick rebuilds a map from each patch in the tracker's rotation to its nearest scene object.
 * render then joins that map with the tracker's planter map, so a name appears only after some
 * tick has found the patch's object. render returns null instead of a size.
 */
package gg.normetro.bradalor.tasks;

import bradalor.tasks.BradaLorTracker;
import bradalor.tasks.PatchId;

import com.google.inject.Inject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * Shows, at each patch that another player planted, that player's name.
 */
public class FarmHandler extends Overlay
{
	private final BradaLorTracker tracker;
	/**
	 * Holds only the patches found on the last tick; it is cleared at the start of each tick so
	 * that objects from an earlier scene do not stay.
	 */
	private final Map<PatchId, TileObject> patches = new EnumMap<>(PatchId.class);

	@Inject
	FarmHandler(BradaLorTracker tracker)
	{
		this.tracker = tracker;
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		patches.clear();

		for (PatchId id : tracker.rotation().getOrder())
		{
			// id::matches compares region-local x and y only, so it finds the patch in any
			// instance of the region.
			final TileObject patch = TileObjects.getNearest(id::matches);

			if (patch != null)
			{
				patches.put(id, patch);
			}
		}
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		for (Map.Entry<PatchId, Player> entry : tracker.getPlayersByKind().entrySet())
		{
			final Player planter = entry.getValue();
			final TileObject patch = patches.get(entry.getKey());

			// This is a reference comparison, so the local player's own patches get no label; in
			// the test the local player plants PATCH_5, yet only "Neighbour" is drawn.
			if (patch == null || planter == Players.getLocal())
			{
				continue;
			}

			final Point location = patch.getCanvasTextLocation(graphics, planter.getName(), 0);
			OverlayUtil.renderTextLocation(graphics, location, planter.getName(), Color.RED);
		}

		return null;
	}
}
