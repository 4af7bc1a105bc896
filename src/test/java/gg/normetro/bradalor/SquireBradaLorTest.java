/*
 * Runs the whole plug-in against the scripted Client. Before each test every patch is empty, the
 * scene is instanced and the local player stands west of PATCH_1. Each test then changes objects,
 * inventory, config or varbits, posts events through the plug-in's EventBus and checks the action
 * log, the drawn text, the tracker or the plug-in's counters. Interactions are logged as "action
 * name (regionX, regionY)", so an assertion shows exactly what the plug-in tried.
 */
package gg.normetro.bradalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bradalor.tasks.BradaLorTracker;
import bradalor.tasks.PatchId;
import bradalor.tasks.PatchState;

import gg.normetro.bradalor.overlay.TitheInfoBox;
import gg.normetro.bradalor.tasks.FarmHandler;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.magic.SpellBook;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the plug-in through the stand-in loader as the client does, sets scenes and posts events.
 */
class SquireBradaLorTest
{
	/**
	 * The region's south-west tile; adding a PatchId's region coordinates to it gives that patch's
	 * south-west tile.
	 */
	private static final WorldPoint REGION = new WorldPoint(7680, 4864, 0);
	/**
	 * These come from PatchState's ranges: the single empty id, then the first stage of Golovanova
	 * and of Bologano.
	 */
	private static final int EMPTY = 27383;
	private static final int GOLOVANOVA = 27384;
	private static final int BOLOGANO = 27395;

	private final Client client = new Client();
	private PluginManager pluginManager;
	private SquireBradaLor plugin;
	private BradaLorTracker tracker;

	@BeforeEach
	void start() throws Exception
	{
		client.instanced = true;
		for (PatchId id : PatchId.values())
		{
			client.objects.add(patch(id, EMPTY));
		}
		// Standing beside PATCH_1 lets ticks act on that patch without walking first; tests move
		// the player to make walking happen.
		client.localPlayer = new Player("Farmer", besidePatch(PatchId.PATCH_1), -1);

		pluginManager = new PluginManager(client);
		plugin = pluginManager.startPlugin(SquireBradaLor.class);
		// Read from the plug-in's own injector so tests can check its index and planter map.
		tracker = plugin.getInjector().getInstance(BradaLorTracker.class);
	}

	private static GameObject patch(PatchId id, int objectId, String... actions)
	{
		// Every patch is named "Tithe patch" here, whatever its id, so the expected action strings
		// do not depend on the stage.
		return new GameObject(objectId, "Tithe patch", REGION.dx(id.getRegionX()).dy(id.getRegionY()), actions);
	}

	private void replace(PatchId id, int objectId, String... actions)
	{
		// Removes any object already on that patch's tile first, so each patch keeps exactly one
		// object.
		client.objects.removeIf(id::matches);
		client.objects.add(patch(id, objectId, actions));
	}

	// The tile west of the patch's south-west tile
	private static WorldPoint besidePatch(PatchId id)
	{
		// For PATCH_1 at (22, 42) this gives (21, 42), the tile the walking test expects.
		return REGION.dx(id.getRegionX() - 1).dy(id.getRegionY());
	}

	private void post(Object event)
	{
		pluginManager.get(EventBus.class).post(event);
	}

	private void animate(Player player, int animation)
	{
		player.setAnimation(animation);
		post(new AnimationChanged(player));
	}

	/**
	 * The patch turns to Bologano's first stage and the player plays animation 2291 beside it; the
	 * tracker then records that player as the patch's planter.
	 */
	private void plant(Player player, PatchId id)
	{
		replace(id, BOLOGANO);
		player.setWorldLocation(besidePatch(id));
		animate(player, 2291);
	}

	private List<Overlay> overlays()
	{
		return pluginManager.get(OverlayManager.class).getOverlays();
	}

	private List<String> render(Class<? extends Overlay> type)
	{
		// drawn is shared by every overlay, so clearing it first leaves only this overlay's lines.
		client.drawn.clear();
		// orElseThrow fails the test if no overlay of that type is registered.
		overlays().stream().filter(type::isInstance).findFirst().orElseThrow()
			.render(new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB).createGraphics());
		return client.drawn;
	}

	@Test
	void startsWithOverlaysAndStopsCleanly() throws Exception
	{
		assertEquals(2, overlays().size());
		assertEquals(1000, plugin.getStage());

		// After stopping, a tick away from the patch, a fruit and the watering animation must
		// change nothing: no actions, no harvest, and the stage still 1000.
		pluginManager.stopPlugin(plugin);
		client.localPlayer.setWorldLocation(REGION.dx(25).dy(46));
		post(new GameTick());
		post(new InventoryChanged(13426));
		animate(client.localPlayer, 2293);

		assertTrue(overlays().isEmpty());
		assertTrue(client.actions.isEmpty());
		assertEquals(0, plugin.getHarvestCount());
		assertEquals(1000, plugin.getStage());
	}

	@Test
	void aBlockingTaskThatActedEndsThePass()
	{
		// The run is over and fruit is held: depositing (600) acts and walking (50) waits
		client.localPlayer.setWorldLocation(REGION.dx(25).dy(46));
		client.inventory.add(new Item(13426, "Golovanova fruit", 20));
		client.objects.add(new GameObject(1, "Sack", REGION.dx(30).dy(50), "Deposit"));

		post(new GameTick());

		// Only the deposit is logged; because the pass ended, no walk follows.
		assertEquals(List.of("Deposit Sack (30, 50)"), client.actions);
		assertEquals("Depositing harvest", plugin.getManager().getCurrentTask());
	}

	@Test
	void fruitSettingDecidesWhichPatchesAreWatered()
	{
		client.inventory.add(new Item(13353, "Gricoller's can", 1));
		replace(PatchId.PATCH_1, BOLOGANO, "Water");

		// The fruit is still the default Golovanova, so the Bologano patch stays dry until the
		// config names Bologano.
		post(new GameTick());
		assertTrue(client.actions.isEmpty());

		pluginManager.get(ConfigManager.class).setConfiguration("squiretithe", "fruit", TitheFruit.BOLOGANO);
		post(new GameTick());
		assertEquals(List.of("Water Tithe patch (22, 42)"), client.actions);
	}

	@Test
	void countsHarvestedFruitOnly()
	{
		// 13427 counts as harvested fruit and the can's id 13353 does not, which gives 1.
		post(new InventoryChanged(13427));
		post(new InventoryChanged(13353));

		assertEquals(1, plugin.getHarvestCount());
	}

	@Test
	void trackerAdvancesOnTheLocalPlayersWorkAndResets()
	{
		final Player other = new Player("Neighbour", besidePatch(PatchId.PATCH_4), -1);

		// The local player's 2293 and 830 each move the index on, to 2; the neighbour's 2293 does
		// not. The stage then reads 998.
		animate(client.localPlayer, 2293);
		animate(client.localPlayer, 830);
		animate(other, 2293);
		assertEquals(2, tracker.getCurrentIndex());
		assertEquals(998, plugin.getStage());

		post(new GameStateChanged(GameState.LOGIN_SCREEN));
		assertEquals(0, tracker.getCurrentIndex());

		animate(client.localPlayer, 2293);
		// The animation comes while the scene is instanced, but after a tick outside the instance
		// the index is 0.
		client.instanced = false;
		post(new GameTick());
		assertEquals(0, tracker.getCurrentIndex());

		// Every patch planted and none claimed: one step on, not round and round
		for (PatchId id : PatchId.values())
		{
			replace(id, GOLOVANOVA);
		}
		animate(client.localPlayer, 2293);
		assertEquals(1, tracker.getCurrentIndex());
		assertEquals(996, plugin.getStage());
	}

	@Test
	void trackerKeepsAPlantedPatchsPlanterUntilThePatchIsEmptyAgain()
	{
		final Player other = new Player("Neighbour", null, -1);
		plant(other, PatchId.PATCH_3);
		assertEquals(other, tracker.getPlayersByKind().get(PatchId.PATCH_3));

		// The first empty patch is released, not a planted one
		post(new GameTick());
		assertEquals(other, tracker.getPlayersByKind().get(PatchId.PATCH_3));

		// With PATCH_1 and PATCH_2 planted, PATCH_3 becomes the first empty patch, so this tick
		// releases the neighbour's claim on it.
		replace(PatchId.PATCH_1, GOLOVANOVA);
		replace(PatchId.PATCH_2, GOLOVANOVA);
		replace(PatchId.PATCH_3, EMPTY);
		post(new GameTick());
		assertNull(tracker.getPlayersByKind().get(PatchId.PATCH_3));
	}

	@Test
	void infoOverlayShowsTaskHarvestPatchAndCharges()
	{
		// Standing away from PATCH_1 makes walking the task, and the info box's fourth line (index
		// 3) names it.
		client.localPlayer.setWorldLocation(REGION.dx(25).dy(46));
		post(new GameTick());
		post(new InventoryChanged(13426));
		client.inventory.add(new Item(13353, "Gricoller's can", 1));

		final List<String> lines = render(TitheInfoBox.class);

		assertEquals(9, lines.size());
		assertTrue(lines.get(3).endsWith(" Walking towards the next patch"));
		assertTrue(lines.get(4).endsWith(" 1"));
		assertTrue(lines.get(6).endsWith(" 0"));
		assertTrue(lines.get(7).endsWith(" 1000"));
	}

	@Test
	void farmHandlerNamesOtherPlayersAtTheirPatches()
	{
		// Both patches are planted, but only the neighbour's name is drawn; the tick first fills
		// FarmHandler's object map.
		plant(new Player("Neighbour", null, -1), PatchId.PATCH_3);
		plant(client.localPlayer, PatchId.PATCH_5);
		post(new GameTick());

		assertEquals(List.of("Neighbour"), render(FarmHandler.class));
	}

	@Test
	void getsSeedsThroughTheAmountAndOptionDialogs()
	{
		// Outside the instance with an amount prompt open, the first tick enters an amount; with
		// the options dialog open instead, the next tick picks option 1.
		client.instanced = false;
		client.enterInputOpen = true;
		post(new GameTick());
		assertTrue(client.actions.get(0).startsWith("Enter amount "));

		client.enterInputOpen = false;
		client.viewingOptions = true;
		post(new GameTick());
		assertEquals("Choose option 1", client.actions.get(1));
	}

	@Test
	void plantingHarvestingAndLeavingWaitForTheirConditions()
	{
		// No seed held, no patch of the fruit's kind, and buying herb boxes is off
		client.varbits = id -> Integer.MAX_VALUE;
		// No task acts on this tick, so currentTask is never set and stays null.
		post(new GameTick());

		assertTrue(client.actions.isEmpty());
		assertNull(plugin.getManager().getCurrentTask());
	}

	@Test
	void watersThePlantedCurrentPatchWhileTheCansHoldWater()
	{
		replace(PatchId.PATCH_1, GOLOVANOVA, "Water");
		// With no can held this tick logs nothing; once a can is added, the same patch is watered
		// on the next tick.
		post(new GameTick());
		assertTrue(client.actions.isEmpty());

		client.inventory.add(new Item(13353, "Gricoller's can", 1));
		post(new GameTick());
		assertEquals(List.of("Water Tithe patch (22, 42)"), client.actions);
	}

	@Test
	void walksBesideTheCurrentPatchWithRunOn()
	{
		client.localPlayer.setWorldLocation(REGION.dx(25).dy(46));
		// The first tick drops the held item before it walks. With the inventory empty, the next
		// tick turns run on and walks to (21, 42).
		client.inventory.add(new Item(13420, "Dropped item", 1));
		post(new GameTick());
		assertTrue(client.actions.get(0).endsWith(" Dropped item"));

		client.inventory.clear();
		client.actions.clear();
		post(new GameTick());
		assertEquals(List.of("Toggle run", "Walk to (21, 42)"), client.actions);
	}

	@Test
	void refillsWithHumidifyAndResetsTheStageOnTheRefillAnimation()
	{
		// A plain watering can and a castable Humidify make the tick cast the spell; refill
		// animation 832 then puts a stage of 3 back to 1000.
		client.inventory.add(new Item(5331, "Watering can", 1));
		client.castable.add(SpellBook.Lunar.HUMIDIFY);
		post(new GameTick());
		assertEquals(List.of("Cast HUMIDIFY"), client.actions);

		plugin.setStage(3);
		animate(client.localPlayer, 832);
		assertEquals(1000, plugin.getStage());
	}

	@Test
	void skipsACurrentPatchThatAnotherPlayerPlanted()
	{
		// A neighbour's planting on PATCH_1, the current patch, makes InspectPatchTask move the
		// index to 1.
		plant(new Player("Neighbour", null, -1), PatchId.PATCH_1);
		post(new GameTick());

		assertEquals(1, tracker.getCurrentIndex());
	}

	@Test
	void clearsADeadPlantFromTheCurrentPatch()
	{
		// A current patch that offers "Clear" is cleared on the first tick.
		replace(PatchId.PATCH_1, GOLOVANOVA, "Clear");
		post(new GameTick());

		assertEquals(List.of("Clear Tithe patch (22, 42)"), client.actions);
	}

	@Test
	void compostsTheCurrentEmptyPatchOnce()
	{
		client.inventory.add(new Item(6034, "Supercompost", 5));
		// There are two ticks but only one action, because on the second tick the current patch is
		// already the composted one.
		post(new GameTick());
		post(new GameTick());

		assertEquals(List.of("Use Supercompost on Tithe patch (22, 42)"), client.actions);
	}

	@Test
	void patchStateFromId()
	{
		// 27383 and 27405 are range bounds: the only empty id and Bologano's last id. 27417 is one
		// past Logavano's last id, so it gives null.
		assertEquals(PatchState.EMPTY, PatchState.fromId(27383));
		assertEquals(PatchState.BOLOGANO, PatchState.fromId(27405));
		assertNull(PatchState.fromId(27417));
	}
}
