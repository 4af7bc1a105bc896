package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.bradalor.SquireBradaLor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(
        name = "Refilling Watering Cans",
        priority = 100,
        blocking = true,
        register = true
)
public class RefillWateringCans extends FarmTask
{
    private static String[] stringConstants;
    private static int[] intConstants;
    private boolean refillPending;

    private final SquireBradaLor farm;

    @Subscribe
    public void onChatMessage(ChatMessage chatEvent)
    {
        if (isNonZero(chatEvent.getMessage().contains(RefillWateringCans.stringConstants[RefillWateringCans.intConstants[0]]) ? 1 : 0))
        {
            this.refillPending = (RefillWateringCans.intConstants[0] != 0);
            this.farm.setStage(RefillWateringCans.intConstants[6]);
        }
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged animationEvent)
    {
        final Actor animatingEntity = animationEvent.getActor();

        if (isNotSame(animatingEntity, Players.getLocal())) {
            return;
        }

        if (isIntEqual(animatingEntity.getAnimation(), RefillWateringCans.intConstants[5])) {
            this.refillPending = (RefillWateringCans.intConstants[0] != 0);
            this.farm.setStage(RefillWateringCans.intConstants[6]);
        }
    }

    static
    {
        initIntConstants();
        initStringConstants();
    }

    @Inject
    protected RefillWateringCans(SquireBradaLor farm, BradaLorTracker tracker)
    {
        super(tracker);
        this.refillPending = (RefillWateringCans.intConstants[0] != 0);
        this.farm = farm;
    }

    /**
     * Checks if int {@code a} IS LESS THAN {@code b} ({@code a < b})
     *
     * @param xRaw left side of the comparison
     * @param yRaw right side of the comparison
     *
     * @return if int {@code a} IS LESS THAN {@code b} ({@code a < b})
     */
    private static boolean isLessThan(final int xRaw, final int yRaw)
    {
        return xRaw < yRaw;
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
     * Checks if int {@code a} IS EQUAL TO 0 ({@code a == 0})
     *
     * @param value value to check
     *
     * @return if int {@code a} is equal to 0 ({@code a == 0})
     */
    private static boolean isZero(final int value)
    {
        return value == 0;
    }

    /**
     * Checks if int {@code a} IS EQUAL TO {@code b} ({@code a == b})
     *
     * @param xRaw left side of the comparison
     * @param yRaw right side of the comparison
     *
     * @return if a is equal to b
     */
    private static boolean isIntEqual(final int xRaw, final int yRaw)
    {
        return xRaw == yRaw;
    }

    /**
     * Checks if {@code a} is *NOT* the same object as {@code b} ({@code a != b})
     *
     * @param xRaw left side of equation
     * @param yRaw right side of equation
     *
     * @return if a is not the same as b
     */
    private static boolean isNotSame(final Object xRaw, final Object yRaw)
    {
        return xRaw != yRaw;
    }

    /**
     *     This method initializes {@code stringConstants} object.<br>
     *     <br>
     *     Contains 2 string values. Used in these methods:
     *     {@code onChatMessage} , {@code run}
     */
    private static void initStringConstants()
    {
        stringConstants = new String[RefillWateringCans.intConstants[4]];
        stringConstants[RefillWateringCans.intConstants[1]] = xorDecode("", "");
        stringConstants[RefillWateringCans.intConstants[0]] = decryptBlowfish("", "Fakee");
    }

    /**
     * This method initializes {@code intConstants} object.<br>
     *     <br>
     *     Contains 7 values. Used in all methods of this class
     * <p>
     *     {@code intConstants[1]} is equal to 0
     * </p>
     */
    private static void initIntConstants()
    {
        intConstants = new int[7];
        intConstants[0] = " ".length();
        intConstants[1] = 0;
        intConstants[2] = 13353;
        intConstants[3] = 5331;
        intConstants[4] = "  ".length();
        intConstants[5] = 832;
        intConstants[6] = 1000;
    }

    /**
     * Decodes encrypted {@code encodedMessage} object using "Blowfish" cipher and decryption {@code key}
     *
     * @param encodedMessage encoded message
     * @param key decryption key
     * @return decrypted message OR {@code null} if method has thrown an exception
     */
    private static String decryptBlowfish(final String encodedMessage,final String key) {
        try {
            // Derive the secret key from the digest of the key
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

            final Cipher cipher = Cipher.getInstance("Blowfish");

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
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

        int keyIndex = intConstants[1];

        for (char letter : text.toCharArray()){
            plain.append( (char) (letter ^ chars[keyIndex++ % (chars.length)]));
        }
        return String.valueOf(plain);
    }

    /**
     * Refills the watering cans, casting Humidify when possible,
     * otherwise using a can on the nearest matching object
     *
     * @return {@code true} if an action was performed
     */
    public boolean run()
    {
        if (isLessThan(context.countPatches(), context.getRotationSize()))
        {
            this.refillPending = (RefillWateringCans.intConstants[1] != 0);
            return RefillWateringCans.intConstants[1] != 0;
        }

        if ((isNonZero(Inventory.contains(new int[] { RefillWateringCans.intConstants[2] }) ? 1 : 0)) & this.refillPending)
        {
            return RefillWateringCans.intConstants[1] != 0;
        }

        if ((isZero(Inventory.contains(new int[] { RefillWateringCans.intConstants[3] }) ? 1 : 0)) & (isZero(Inventory.contains(new int[] { RefillWateringCans.intConstants[2] }) ? 1 : 0)))
        {
            return RefillWateringCans.intConstants[1] != 0;
        }

        final SpellBook.Lunar spell = SpellBook.Lunar.HUMIDIFY;

        if ((isNonZero(Magic.canCast(spell) ? 1 : 0)))
        {
            Magic.cast(spell, RefillWateringCans.intConstants[0], RefillWateringCans.intConstants[0] != 0);
            this.refillPending = (RefillWateringCans.intConstants[0] != 0);
            return RefillWateringCans.intConstants[0] != 0;
        }

        final TileObject waterObject = TileObjects.getNearest(new String[] { RefillWateringCans.stringConstants[RefillWateringCans.intConstants[1]] });
        if (isNull(waterObject))
        {
            return RefillWateringCans.intConstants[1] != 0;
        }

        Inventory.getFirst(new int[] { RefillWateringCans.intConstants[3], RefillWateringCans.intConstants[2] }).useOn(waterObject);
        return (RefillWateringCans.intConstants[0] != 0);
    }

    /**
     * Checks if {@code obj} is null
     *
     * @param obj any object
     *
     * @return if variable {@code obj} is null
     */
    private static boolean isNull(final Object obj)
    {
        return obj == null;
    }
}
