package gg.normetro.bradalor.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.bradalor.SquireBradaLor;
import bradalor.tasks.BradaLorTracker;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class TitheInfoBox extends OverlayPanel {

    private static final String label;

    // Overlay texts, decoded once when the class is loaded
    private static String[] strings;

    static {
        initStrings();
        label = strings[12];
    }

    private final BradaLorTracker farmState;

    private final SquireBradaLor plugin;

    private final TaskManager taskManager;

    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[13];
        strings[0] = decryptDes("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptCipher("", "");
        strings[3] = decryptCipher("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptCipher("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptCipher("", "");
        strings[11] = decryptXor("", "");
        strings[12] = decryptXor("", "");
    }

    @Inject
    private TitheInfoBox(SquireBradaLor plugin, BradaLorTracker farmState) {
        this.plugin = plugin;
        taskManager = plugin.getManager();
        this.farmState = farmState;

        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);

    }

    public long perHour(int stat) {
        Duration runTime = Duration.between(plugin.getStarted(), Instant.now());
        long statPerHour = 0;

        if (!runTime.isZero()) {
            statPerHour = (int) ((double) stat * Duration.ofHours(1).toMillis() / runTime.toMillis());
        }

        return statPerHour;
    }

    @Override
    public Dimension render(Graphics2D graphics) {

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(TitleComponent.builder()
            .color(ColorScheme.BRAND_ORANGE)
            .text(strings[0])
            .build());
        
        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[1])
            .right(Time.format(duration))
            .build());

        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[2])
            .right(strings[3])
            .build());

        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[4])
            .right(taskManager.getCurrentTask())
            .build());

        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[5])
            .right(String.valueOf(plugin.getHarvestCount()))
            .build());
        
        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[6])
            .right(String.valueOf(perHour(plugin.getHarvestCount())))
            .build());

        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[7])
            .right(String.valueOf(farmState.getCurrentIndex()))
            .build());


        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[8])
            .right(String.valueOf(farmState.countItems()))
            .build());

        panelComponent.getChildren().add(LineComponent.builder()
            .left(strings[9])
            .right(farmState.countItems() < (4 * farmState.countPatches()) ? strings[10] : strings[11])
            .build());

        int width = 258;
        panelComponent.setPreferredSize(new Dimension(width + 20, 0));

        return super.render(graphics);
    }
}
