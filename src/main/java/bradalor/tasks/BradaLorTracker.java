/*
 * Tracks which patch kind of the configured rotation the local player works on next, and which
 * other players have claimed each kind. rotationIndex points at the kind just finished, so the
 * current kind is always the slot after it. Animation events record players seen planting beside a
 * patch and move the rotation on when the local player waters or harvests. Game ticks release a
 * kind's claim once one of its patches is empty again. Leaving the instanced area or leaving the
 * logged-in state resets both the index and the claims.
 */
package bradalor.tasks;

import gg.normetro.bradalor.SquireTitheConfig;
import gg.normetro.bradalor.SquireBradaLor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@Singleton
public class BradaLorTracker
{
	private final SquireBradaLor farm;
	private final SquireTitheConfig config;
	private static final int HARVEST_ANIMATION = 830;
	private static final int PLANT_ANIMATION = 2291;
	private static final int WATER_ANIMATION = 2293;

	/**
	 * Holds the name prefix that countItems matches inventory items against.
	 */
	private static final String[] STRINGS = {decrypt("ZyqGBpN/wheIVzku7Fthfw==", "AKwmd")};

	/**
	 * Maps each patch kind to the last player seen planting next to one of its objects.
	 */
	private final Map<PatchId, Player> playersByKind = new HashMap<>();
	/**
	 * With -1 or length-1 the current slot is (index+1) % length = 0, so both values start the
	 * rotation at its first kind.
	 */
	private int rotationIndex = -1;

	@Inject
	public BradaLorTracker(final SquireBradaLor farm, final SquireTitheConfig config)
	{
		this.farm = farm;
		this.config = config;
	}

	// Decodes a DES-encrypted, Base64-encoded string constant
	private static String decrypt(String encoded, String key)
	{
		// Hashes the key with MD5 and keeps its first 8 bytes as the DES key. On any failure it
		// prints the trace and returns null.
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public TileObject findNearest(final Predicate<TileObject> filter)
	{
		return findNearest(filter, 1);
	}

	public TileObject findNearest(final Predicate<TileObject> filter, final int kindOffset)
	{
		final PatchId[] targets = rotation().getOrder();
		// An offset of 1 gives the current kind. For example, with 4 kinds and index 3, offset 1
		// gives slot 0 and offset 2 gives slot 1.
		final int slot = (rotationIndex + kindOffset) % targets.length;

		return TileObjects.getNearest(obj -> targets[slot].matches(obj) && filter.test(obj));
	}

	public void reset()
	{
		rotationIndex = config.rotation().getOrder().length - 1;
		playersByKind.clear();
	}

	public PatchId getCurrentPatch()
	{
		final PatchId[] targets = rotation().getOrder();
		return targets[(rotationIndex + 1) % targets.length];
	}

	@Subscribe
	public void onGameTick(final GameTick ignored)
	{
		if (Static.getClient().isInInstancedRegion() == false)
		{
			reset();
			return;
		}

		// Release the first kind that has an empty patch again
		for (PatchId p : PatchId.values())
		{
			// Enum order decides which kind is checked first. Only one claim is released per tick,
			// even if several kinds have empty patches.
			if (TileObjects.getNearest(obj -> p.matches(obj) && PatchState.EMPTY == PatchState.fromId(obj.getId())) == null)
			{
				continue;
			}

			playersByKind.remove(p);
			break;
		}
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		final Actor actor = event.getActor();

		if (actor.getAnimation() == PLANT_ANIMATION)
		{
			for (final PatchId p : PatchId.values())
			{
				// The planter is recorded against the first kind whose game object is within melee
				// distance of them.
				if (TileObjects.getNearest(obj -> p.matches(obj) && obj instanceof GameObject && ((GameObject)obj).getWorldArea().isInMeleeDistance(actor.getWorldLocation())) != null)
				{
					playersByKind.put(p, (Player)actor);
					break;
				}
			}
		}

		// Only the local player's own animations below move the rotation.
		if (actor != Players.getLocal())
		{
			return;
		}

		// Advance rotation after watering or harvesting
		if (actor.getAnimation() == WATER_ANIMATION || actor.getAnimation() == HARVEST_ANIMATION)
		{
			advanceRotation();

			// Each water or harvest lowers the farm's stage by one. countItems reports that stage
			// while item 13353 is held.
			farm.setStage(farm.getStage() - 1);
		}
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event)
	{
		if (event.getGameState() != GameState.LOGGED_IN)
		{
			reset();
		}
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getType() != ChatMessageType.GAMEMESSAGE)
		{
			return;
		}

		event.getMessage();
	}

	public void advanceRotation()
	{
		rotationIndex = (rotationIndex + 1) % rotation().getOrder().length;

		final PatchId[] targets = rotation().getOrder();
		// Check for available kinds
		final int i = (rotationIndex + 1) % targets.length;

		// Recursively skips the next kind when nobody has claimed it and it has no empty patch, as
		// long as some patch in the rotation is empty or some kind is claimed.
		if (!playersByKind.containsKey(targets[i]) && TileObjects.getNearest(
				obj -> targets[i].matches(obj) && PatchState.fromId(obj.getId()) == PatchState.EMPTY) == null
			&& (countPatches() > 0 || Stream.of(targets).anyMatch(playersByKind::containsKey)))
		{
			advanceRotation();
		}
	}

	public RotationPlan rotation()
	{
		return config.rotation();
	}

	public int getRotationSize()
	{
		return rotation().getOrder().length;
	}

	public int getCurrentIndex()
	{
		final PatchId[] targets = rotation().getOrder();
		return (rotationIndex + 1) % targets.length;
	}

	public TileObject findByAction(String action)
	{
		return findNearest(obj -> PatchState.fromId(obj.getId()) == config.fruit().getPatchState() && obj.hasAction(action));
	}

	public int countPatches()
	{
		// Counts empty patches of every kind in the rotation, not just the current one.
		return TileObjects.getAll(obj -> Stream.of(rotation().getOrder()).anyMatch(kind -> kind.matches(obj)) && PatchState.fromId(obj.getId()) == PatchState.EMPTY).size();
	}

	public int countItems()
	{
		if (Inventory.contains(13353))
		{
			return farm.getStage();
		}
		else
		{
			// Each matching item adds its id minus 5332, floored at 0. For example, id 5335 adds
			// 3, and any id of 5332 or below adds 0.
			return Inventory.getAll(item -> item.getName().startsWith(STRINGS[0])).stream().mapToInt(item -> Math.max(0, item.getId() - 5331 - 1)).sum();
		}
	}

	public Map<PatchId, Player> getPlayersByKind()
	{
		// Returns the tracker's own map, so changes made by callers alter its state.
		return playersByKind;
	}
}
