/*
 * Plants seeds into empty patches. run first checks, in order, that a seed item ending in
 * strings[2] exists, that its quantity and the tracker's item count cover every patch, and that
 * the run-energy wait does not apply; any failed check returns false. It then either interacts
 * with every item matching strings[1] or uses the seed on the nearest patch whose state is EMPTY,
 * and returns true after either action. The static initializer fills the constants and strings
 * tables that run indexes into.
 */
package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
		name = "Planting Seed",
		priority = 10,
		blocking = true
)
public class PlantSeedTask extends FarmTask
{
	/**
	 * Entries 0, 3, 4 and 5 evaluate to 0, 1, 2 and 3; entry 1 is 4, entry 2 is 100 and entry 6 is
	 * 8.
	 */
	private static int[] constants;
	private static String[] strings;

	private final SquireTitheConfig config;

	// Builds the constant and string tables before anything else uses them
	static {
		// initConstants must run first, because initStrings sizes and indexes its array through
		// constants.
		initConstants();
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[constants[5]];

		strings[constants[0]] = decryptDes("", "");
		strings[constants[3]] = decryptDes("", "");
		strings[constants[4]] = decryptWithKey("", "");
	}

	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}

	private static boolean isNonPositive(final int value)
	{
		return value <= 0;
	}

	private static boolean isNull(final Object obj)
	{
		return obj == null;
	}

	@Inject
	protected PlantSeedTask(BradaLorTracker context, SquireTitheConfig config)
	{
		super(context);
		this.config = config;
	}

	private static void initConstants()
	{
		(constants = new int[7])[0] = (0xc8 ^ 0x8c) & ~(0xdb ^ 0x9f);
		constants[1] = "  ".length() ^ (0xbc ^ 0xba);
		constants[2] = 0xf8 ^ 0x91 ^ (0x77 ^ 0x7a);
		constants[3] = " ".length();
		constants[4] = "  ".length();
		constants[5] = "   ".length();
		constants[6] = 12 + 84 - -41 + 51 ^ 114 + 33 - 47 + 80;
	}

	private static String decryptWithKey(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	private static boolean isLessThan(final int a, final int b)
	{
		return a < b;
	}

	public boolean run()
	{
		Item seed = Inventory.getFirst(i -> i.getName().endsWith(strings[constants[4]]));

		if (isNull(seed))
		{
			return constants[0] != 0;
		}

		// Needs at least one seed per patch; for example, with 16 patches a stack of 15 returns
		// false.
		if (isLessThan(seed.getQuantity(), context.countPatches()))
		{
			return constants[0] != 0;
		}

		// constants[1] is 4, so countItems must be at least four times the patch count; 5 patches
		// need 20.
		if (isLessThan(context.countItems(), constants[1] * context.countPatches()))
		{
			return constants[0] != 0;
		}

		// Waits only when the current index is 0 or below, waitForEnergy is on, and run energy is
		// not exactly constants[2], which is 100.
		if (isNonPositive(context.getCurrentIndex()) && notEqual(Movement.getRunEnergy(), constants[2]) && isNonZero(config.waitForEnergy() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		List<Item> items = Inventory.getAll(i -> i.getName().contains(strings[constants[3]]));

		// Interacts with all matching items in one pass and returns true, so planting waits for a
		// later run.
		if (isPositive(items.size()))
		{
			for (var item : items)
			{
				item.interact(strings[constants[0]]);
			}

			return constants[3] != 0;
		}

		// isSame compares with ==, so the test holds only when fromId returns the EMPTY instance
		// itself.
		TileObject nearestEmptyPatch = context.findNearest(o -> (isSame(PatchState.fromId(o.getId()), PatchState.EMPTY) ? constants[3] : constants[0]) != 0);

		if (isNull(nearestEmptyPatch))
		{
			return constants[0] != 0;
		}

		// At most one seed is planted per run; the next run finds the next empty patch.
		seed.useOn(nearestEmptyPatch);
		return constants[3] != 0;
	}

	private static boolean isPositive(final int value)
	{
		return value > 0;
	}

	private static String decryptDes(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
							key.getBytes(StandardCharsets.UTF_8)), constants[6]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// On failure, prints the trace and returns null, which leaves that strings slot null.
			ex.printStackTrace();
		}
		return null;
	}

	private static boolean isSame(final Object a, final Object b)
	{
		// Reference equality, not equals.
		return a == b;
	}

	private static boolean notEqual(final int a, final int b)
	{
		return a != b;
	}
}
