/*
 * A blocking task that acts only inside an instanced region, once varbit constants[1] reaches
 * REQUIRED_POINTS and the config enables buying herb boxes. run takes every name and action from
 * the static strings table, indexed through the constants table, and the static initializer fills
 * both tables before any instance exists. If the inventory holds an item matching strings[6], run
 * interacts with items matching strings[5] or with the nearest object named strings[1]. Otherwise
 * it interacts with the nearest object named strings[3]. run returns true after acting and false
 * when a guard stops it.
 */
package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
		name = "Leaving to buy boxes",
		priority = Integer.MAX_VALUE,
		blocking = true
)
public class LeaveForBoxesTask extends Task
{
	/**
	 * Set from constants[2], which evaluates to 900.
	 */
	private static final int REQUIRED_POINTS;
	/**
	 * Filled by initConstants: entries 0, 3, 4 and 5 evaluate to 0, 1, 2 and 3, and entries 6 to
	 * 10 to 4, 5, 6, 7 and 8. So constants[0] != 0 is false and constants[3] != 0 is true.
	 */
	private static int[] constants;
	/**
	 * Seven slots, indices 0 to 6, each set by one decrypt helper; a slot is null if its helper
	 * failed.
	 */
	private static String[] strings;
	private final Client client;
	private final SquireTitheConfig config;

	public boolean run()
	{
		// constants[0] is 0, so every return of constants[0] != 0 means false, meaning nothing was
		// done.
		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		if (isLessThan(Vars.getBit(constants[1]), REQUIRED_POINTS))
		{
			return constants[0] != 0;
		}

		if (isZero(config.buyHerbBoxes() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		// Lower-cases each item name before looking for strings[6], so this test ignores case; the
		// strings[5] match below does not.
		if (isNonZero(Inventory.contains(i -> i.getName().toLowerCase().contains(strings[constants[8]])) ? 1 : 0))
		{
			List<Item> items = Inventory.getAll(i -> i.getName().contains(strings[constants[7]]));

			if (isPositive(items.size()))
			{
				// Interacts with every matching item in a single run and returns true; the object
				// interaction waits for a later run.
				for (var item : items)
				{
					item.interact(strings[constants[0]]);
				}

				return constants[3] != 0;
			}

			// Reached only when no item matches strings[5]; a missing object gives false instead
			// of an action.
			TileObject nearest = TileObjects.getNearest(strings[constants[3]]);

			if (isNull(nearest))
			{
				return constants[0] != 0;
			}

			nearest.interact(strings[constants[4]]);
			return constants[3] != 0;
		}
		else
		{
			TileObject nearest = TileObjects.getNearest(strings[constants[5]]);

			if (isNull(nearest))
			{
				return constants[0] != 0;
			}

			nearest.interact(strings[constants[6]]);
			return constants[3] != 0;
		}
	}

	@Inject
	public LeaveForBoxesTask(SquireTitheConfig config, Client client)
	{
		this.config = config;
		this.client = client;
	}

	// Builds the constant and string tables before anything else uses them
	static {
		// Order matters: initStrings sizes its array from constants[9] and indexes through
		// constants, and REQUIRED_POINTS reads constants[2], so initConstants must run first.
		initConstants();
		initStrings();
		REQUIRED_POINTS = constants[2];
	}

	private static void initStrings()
	{
		strings = new String[constants[9]];

		strings[constants[0]] = decryptWithKey("", "");
		strings[constants[3]] = decryptDes("", "");
		strings[constants[4]] = decryptDes("", "");
		strings[constants[5]] = decryptWithKey("", "");
		strings[constants[6]] = decryptDes("", "");
		strings[constants[7]] = decryptXor(
				"", "");
		strings[constants[8]] = decryptXor(
				"", "");
	}

	private static String decryptXor(final String encoded, final String key)
	{
		// Base64-decodes, then XORs each char with the key char at keyIndex modulo the key length,
		// so the key repeats over the text; keyIndex starts at constants[0], which is 0.
		final byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
		final String decoded = new String(bytes, StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		for (final char c : decoded.toCharArray())
		{
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(sb);
	}

	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}

	private static boolean isZero(final int value)
	{
		return value == 0;
	}

	private static boolean isLessThan(final int a, final int b)
	{
		return a < b;
	}

	private static void initConstants()
	{
		(constants = new int[11])[0] = (183 + 15 - 63 + 55 ^ 21 + 36 - -27 + 67) & (0x64 ^ 0x19 ^ (0x2f ^ 0x7b) ^ -" ".length());
		constants[1] = ~0x4e2 & 0x17ff;
		constants[2] = ~0x5c5a & 0x5fde;
		constants[3] = " ".length();
		constants[4] = "  ".length();
		constants[5] = "   ".length();
		constants[6] = 0x19 ^ 0x61 ^ (0x20 ^ 0x5c);
		constants[7] = 0x7c ^ 0x1d ^ (0x79 ^ 0x1d);
		constants[8] = 0x48 ^ 0x75 ^ (0xb1 ^ 0x8a);
		constants[9] = 0x5 ^ 0x2;
		constants[10] = 0xCA ^ 0xC2;
	}

	private static boolean isNull(final Object obj)
	{
		return obj == null;
	}

	private static String decryptWithKey(final String encoded, final String key)
	{
		try
		{
			// Uses the full digest of the key as key bytes; mode constants[4] is 2, the value of
			// Cipher.DECRYPT_MODE.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// Any failure is printed and null is returned, which leaves that strings slot null.
			ex.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(final String encoded, final String key)
	{
		try
		{
			// Keeps only the first constants[10] = 8 digest bytes, the key length DES takes; mode
			// constants[4] is 2, Cipher.DECRYPT_MODE.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
							key.getBytes(StandardCharsets.UTF_8)), constants[10]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	private static boolean isPositive(final int value)
	{
		return value > 0;
	}
}
