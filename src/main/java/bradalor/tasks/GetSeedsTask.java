package bradalor.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Getting new seeds", priority = 500, blocking = true)
public class GetSeedsTask extends FarmTask {

    private final SquireTitheConfig config;
    private final Client client;

    @Inject
    protected GetSeedsTask(BradaLorTracker context, SquireTitheConfig config, Client client) {
        super(context);
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if ((context.countPatches() != context.getRotationSize()) && client.isInInstancedRegion()) {
            return false;
        }

        Item fruits = Inventory.getFirst(item -> item.getName().endsWith(strings[numbers[6]]));

        if ((fruits != null) && (fruits.getQuantity() >= context.countPatches()) && client.isInInstancedRegion()) {
            if (!config.fruit().matches(fruits)) {
                return false;
            }

            if (Inventory.contains(seed -> seed.getName().endsWith(strings[numbers[5]]))) {
                return false;
            }
        }

        if ((!client.isInInstancedRegion() && fruits == null)) {
            if (Dialog.isEnterInputOpen()) {
                Dialog.enterAmount(SEED_AMOUNT);
                return true;
            }

            TileObject stall = TileObjects.getNearest(strings[numbers[3]]);

            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(config.fruit().getPatchState().ordinal());
            } else {
                if (stall == null) {
                    return false;
                }
                stall.interact(strings[numbers[4]]);
            }
            return true;
        }

        TileObject sack = TileObjects.getNearest(strings[numbers[0]]);

        if (sack == null) {
            return false;
        }

        sack.interact(strings[numbers[1]]);
        return true;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static int[] numbers;
    private static String[] strings;
    private static final int SEED_AMOUNT;

    static {
        initNumbers();
        initStrings();
        SEED_AMOUNT = numbers[2];
    }

    private static void initNumbers() {
        numbers = new int[9];
        numbers[0] = (40 + 53 - -16 + 62 ^ 23 + 7 - -1 + 97) & (0x35 ^ 0x60 ^ (0x78 ^ 6) ^ -" ".length());
        numbers[1] = " ".length();
        numbers[2] = ~0x184d & 0x3f5d;
        numbers[3] = "  ".length();
        numbers[4] = "   ".length();
        numbers[5] = 0xb ^ 0x3f ^ (0xa3 ^ 0x93);
        numbers[6] = 0x3d ^ 0x38;
        numbers[7] = 0xac ^ 0xaa;
        numbers[8] = 0x83 ^ 0x8b;
    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = numbers[0];
        char[] charArray = input.toCharArray();
        int length = charArray.length;
        int i = numbers[0];
        while (isLess(i, length)) {
            char c = charArray[i];
            stringBuilder.append((char) (c ^ keyChars[(j % keyChars.length)]));
            "".length();
            j++;
            ++i;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static String cipherDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[numbers[7]];
        strings[numbers[0]] = xorDecode("", "");
        strings[numbers[1]] = xorDecode("", "");
        strings[numbers[3]] = cipherDecrypt("", "");
        strings[numbers[4]] = desDecrypt("", "");
        strings[numbers[5]] = desDecrypt("", "");
        strings[numbers[6]] = desDecrypt("", "");
    }
}
