package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameObject;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Harvesting Plant")
public class HarvestPlantTask extends FarmTask {

    @Inject
    protected HarvestPlantTask(BradaLorTracker context) {
        super(context);
    }

    @Override
    public boolean run() {
        if ((context.findByAction(strings[numbers[0]])) != null) {
            return false;
        }

        TileObject patch = context.findByAction(strings[numbers[1]]);
        if (patch == null) {
            return false;
        }

        patch.interact(strings[numbers[2]]);
        if (((GameObject) patch).getWorldArea().isInMeleeDistance(Players.getLocal().getWorldArea())) {
            sleep(numbers[2]);
        }
        return true;
    }

    private static int[] numbers;
    private static String[] strings;

    static {
        initInts();
        initStrings();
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
            if (-"  ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static void initStrings() {
        strings = new String[numbers[3]];
        strings[numbers[0]] = xorDecode("", "");
        strings[numbers[1]] = desDecrypt("", "");
        strings[numbers[2]] = desDecrypt("", "");
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        numbers = new int[5];
        numbers[0] = (0x6a ^ 8 ^ (0x1b ^ 0x57)) & (0x66 ^ 0x11 ^ (7 ^ 0x5e) ^ -" ".length());
        numbers[1] = " ".length();
        numbers[2] = "  ".length();
        numbers[3] = "   ".length();
        numbers[4] = 0x24 ^ 0x2c;
    }
}
