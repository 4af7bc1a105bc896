import bradalor.tasks.PatchId;
import bradalor.tasks.PatchState;

import gg.normetro.bradalor.SquireBradaLor;
import gg.normetro.bradalor.overlay.TitheInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * Does the client's part on a small scene: loads the plug-in through the stand-in loader, posts a few game ticks
 * while the scene moves on, prints what the plug-in did and what its info overlay shows, writes the overlays to
 * target/overlay.png and stops the plug-in.
 */
public class TitheFarmExample
{
	// The south-west tile of the farm's region
	private static final WorldPoint REGION = new WorldPoint(7680, 4864, 0);

	public static void main(String[] args) throws Exception
	{
		final Client client = new Client();
		// A tick outside an instance sets the rotation back to the first patch, as the tracker
		// test shows.
		client.instanced = true;
		for (PatchId id : PatchId.values())
		{
			// 27383 is PatchState.EMPTY, so every patch starts empty.
			client.objects.add(patch(id, 27383));
		}
		// (25, 46) is north of every patch, away from PATCH_1 at (22, 42).
		client.localPlayer = new Player("Farmer", REGION.dx(25).dy(46), -1);

		final PluginManager pluginManager = new PluginManager(client);
		final SquireBradaLor plugin = pluginManager.startPlugin(SquireBradaLor.class);
		final EventBus eventBus = pluginManager.get(EventBus.class);

		// Away from the first patch: the plug-in walks beside it
		eventBus.post(new GameTick());

		// Beside it, the patch planted and a can in hand: the plug-in waters it
		client.localPlayer.setWorldLocation(client.destination);
		client.inventory.add(new Item(13353, "Gricoller's can", 1));
		// 27384 is the first Golovanova stage, the default fruit, so the can in hand gets it
		// watered.
		replace(client, PatchId.PATCH_1, 27384, "Water");
		eventBus.post(new GameTick());

		// The watering plays out and another player plants the fifth patch
		client.localPlayer.setAnimation(2293);
		eventBus.post(new AnimationChanged(client.localPlayer));
		final Player neighbour = new Player("Neighbour", REGION.dx(21).dy(27), 2291);
		// Swapped in before the animation is posted, so the planted patch is already in the scene
		// when the planter is seen.
		replace(client, PatchId.PATCH_5, 27395);
		eventBus.post(new AnimationChanged(neighbour));
		eventBus.post(new GameTick());

		System.out.println("What the plug-in did:");
		client.actions.forEach(action -> System.out.println("  " + action));

		final BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : pluginManager.get(OverlayManager.class).getOverlays())
		{
			// Cleared for each overlay so the printed lines are the info box's alone.
			client.drawn.clear();
			if (overlay instanceof TitheInfoBox)
			{
				// The info box draws at (8, 360); the shift is undone so later overlays draw from
				// the origin.
				graphics.translate(8, 360);
				overlay.render(graphics);
				graphics.translate(-8, -360);
				System.out.println("Info overlay:");
				client.drawn.forEach(line -> System.out.println("  " + line));
			}
			else
			{
				overlay.render(graphics);
			}
		}
		final File file = new File("target/overlay.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("Overlays written to " + file);

		pluginManager.stopPlugin(plugin);
	}

	private static GameObject patch(PatchId id, int objectId, String... actions)
	{
		final String name = PatchState.fromId(objectId) == PatchState.EMPTY ? "Tithe patch" : "Tithe plant";
		return new GameObject(objectId, name, REGION.dx(id.getRegionX()).dy(id.getRegionY()), actions);
	}

	/**
	 * Removes whatever stands on the patch's tile first, so a patch never holds two objects.
	 */
	private static void replace(Client client, PatchId id, int objectId, String... actions)
	{
		client.objects.removeIf(id::matches);
		client.objects.add(patch(id, objectId, actions));
	}
}
