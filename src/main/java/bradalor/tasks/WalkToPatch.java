package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Walking towards the next patch",
        priority = 50,
        blocking = true
)
public class WalkToPatch extends FarmTask
{
    private static String[] stringConstants;
    private final Client client;
    private static int[] intConstants;

    static
    {
        initIntConstants();
        initStringConstants();
    }

    @Inject
    protected WalkToPatch(final BradaLorTracker tracker, final Client client) {
        super(tracker);
        this.client = client;
    }

    /**
     * This method initializes {@code intConstants} object.<br>
     *     <br>
     *     Contains 8 values. Used in all methods of this class
     * <p>
     *     {@code intConstants[0]} is equal to 0
     * </p>
     */
    private static void initIntConstants()
    {
        intConstants = new int[8];
        intConstants[0] = 178 / 5 * 22 % 172 * 6 / 198 * 8 % 114 * 239 << 2 >> 4 << 1 & 166 >> 2 * 24 >> 2 - 1;
        intConstants[1] = " ".length();
        intConstants[2] = 13420;
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = -1;
        intConstants[6] = 4;
        intConstants[7] = 8;
    }

    /**
     * This method initializes {@code stringConstants} object.<br>
     *     <br>
     *     Contains 4 string values. Used in {@code run}
     */
    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[6]];
        stringConstants[intConstants[0]] = decryptCipher("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[3]] = decryptCipher("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
    }

    /**
     * Decodes {@code text} using XOR decryption
     * @param key key to decode xor-encoded text
     * @param text xor-encoded text
     * @return decrypted text
     */
    private static String xorDecode(String text,String key){
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        final StringBuilder plain = new StringBuilder();

        final char[] chars = key.toCharArray();

        int keyIndex = intConstants[0];

        for (char letter : text.toCharArray()){
            plain.append( (char) (letter ^ chars[keyIndex++ % (chars.length)]));
        }
        return String.valueOf(plain);
    }

    /**
     * Decodes {@code message} using a cipher and {@code key}
     * @param message encrypted message
     * @param key decryption key
     * @return decrypted {@code message}. Returns {@code null} if method has thrown exception
     */
    private static String decryptCipher(String message, String key){
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            final Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes {@code message} using DES cipher and {@code key}
     * @param message encrypted message
     * @param key decryption key
     * @return decrypted {@code message}. Returns {@code null} if method has thrown exception
     */
    private static String decryptDes(final String message,final String key)
    {
        try
        {
            // Derive the secret key from the truncated digest of the key
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");

            final Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks towards the next patch
     *
     * @return {@code true} if an action was performed
     */
    public boolean run()
    {
        final TileObject patchObject = context.findNearest(candidate -> intConstants[1] != 0);

        if (isNull(patchObject))
        {
            return intConstants[0] != 0;
        }

        if (isZero(patchObject instanceof GameObject ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        final GameObject gObj = (GameObject)patchObject;
        final Player local = Players.getLocal();

        if (isNonZero(gObj.getWorldArea().isInMeleeDistance(local.getWorldArea()) ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        if ((isNonZero(Inventory.contains(new int[] { intConstants[2] }) ? 1 : 0)))
        {
            Inventory.getFirst(new int[]{intConstants[2]}).interact(stringConstants[intConstants[0]]);
            return intConstants[1] != 0;
        }

        if ((isNonZero(Inventory.contains(item -> item.getName().toLowerCase().contains(stringConstants[intConstants[4]])) ? 1 : 0)))
        {
            Inventory.getFirst(item -> item.getName().toLowerCase().contains(stringConstants[intConstants[3]]))
                    .interact(stringConstants[intConstants[1]]);
            return intConstants[1] != 0;
        }

        if (isZero(Movement.isRunEnabled() ? 1 : 0))
        {
            Movement.toggleRun();
        }

        final WorldPoint destination = Movement.getDestination();

        if ((isNonZero(Movement.isWalking() ? 1 : 0)) && isNotNull(destination) && (isNonZero(gObj.getWorldArea().isInMeleeDistance(destination) ? 1 : 0)))
        {
            if (isLessOrEqual(destination.distanceToPath(this.client, local.getWorldLocation()), intConstants[1]))
            {
                return intConstants[0] != 0;
            }
        }

        final GameObject closestProtected = (GameObject)context.findNearest(candidate -> intConstants[1] != 0, intConstants[3]);
        final GameObject farthestProtected = (GameObject)context.findNearest(candidate -> intConstants[1] != 0, intConstants[4]);

        if (isNotNull(closestProtected))
        {
            if (!(isNull(farthestProtected)))
            {
                final WorldPoint target = gObj.getWorldArea().toWorldPointList().stream().flatMap(tile -> (isSame(context.getCurrentPatch(), PatchId.PATCH_13_SOUTH) ? Stream.of(tile.dy(intConstants[1])) : Stream.of(tile.dx(intConstants[5]), tile.dx(intConstants[1])))).filter(point -> (isZero(gObj.getWorldArea().contains(point) ? 1 : 0)) & (isZero(closestProtected.getWorldArea().contains(point) ? 1 : 0)) & (isZero(farthestProtected.getWorldArea().contains(point) ? 1 : 0))).filter(gObj.getWorldArea()::isInMeleeDistance).min(Comparator.comparingDouble(point -> ((WorldPoint)point).distanceToPath(this.client, closestProtected.getWorldArea().getCenter())).thenComparing(point -> ((WorldPoint)point).distanceTo2DHypotenuse(farthestProtected.getWorldArea().getCenter()))).orElse(null);

                if (isNull(target))
                {
                    return intConstants[0] != 0;
                }

                Movement.setDestination(target);
                return intConstants[1] != 0;
            }
        }

        return intConstants[0] != 0;
    }

    /**
     * Checks if {@code a} is less than or equal to {@code b} ({@code a <= b})
     *
     * @param xRaw left side of comparison
     * @param yRaw right side of comparison
     *
     * @return if a is less than or equal to b
     */
    private static boolean isLessOrEqual(final int xRaw,final int yRaw)
    {
        return xRaw <= yRaw;
    }

    /**
     * Checks if int {@code a} IS *NOT* EQUAL TO 0 ({@code a != 0})
     *
     * @param value first side of the comparison
     *
     * @return if int {@code a} *NOT* equal to 0 ({@code a != 0})
     */
    private static boolean isNonZero(final int value)
    {
        return value != 0;
    }

    /**
     * Checks if {@code obj} is null
     *
     * @param obj any object
     *
     * @return if obj is null
     */
    private static boolean isNull(final Object obj)
    {
        return obj == null;
    }


    /**
     * Checks if {@code a} IS EQUAL TO 0 ({@code a == 0})
     *
     * @param value value to check
     *
     * @return if a is equal to 0
     */
    private static boolean isZero(final int value)
    {
        return value == 0;
    }

    /**
     * Checks if {@code a} IS *NOT* EQUAL TO null ({@code a != null})
     *
     * @param obj any object
     *
     * @return if obj is not null
     */
    private static boolean isNotNull(final Object obj)
    {
        return obj != null;
    }

    /**
     * Checks if {@code a} is the same object as {@code b} ({@code a == b})
     *
     * @param xRaw left side of equation
     * @param yRaw right side of equation
     *
     * @return if a is same as b
     */
    private static boolean isSame(final Object xRaw, final Object yRaw)
    {
        return xRaw == yRaw;
    }
}
