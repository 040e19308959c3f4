// Stand-in for the start of Minecraft 1.20.1's client with Forge 47: loads the mod as Forge does,
// then draws one frame for each line of standard input and prints what was drawn.
package net.minecraft.client.main;

import com.yourname.easyhud.EasyHud;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class Main {
    private static final LocalPlayer PLAYER = new LocalPlayer();
    private static final ClientLevel LEVEL = new ClientLevel();
    private static List<IGuiOverlay> overlays = List.of();

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        load(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int frame = 0;
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("frame " + ++frame);
            for (GuiGraphics.Drawn drawn : frame(line)) {
                System.out.printf("\"%s\" x=%d y=%d #%06X%n", drawn.text(), drawn.x(), drawn.y(),
                        drawn.color() & 0xFFFFFF);
            }
        }
    }

    /**
     * Constructs the mod with its settings in gameDir, registers its client classes on the mod
     * bus and posts RegisterGuiOverlaysEvent, keeping the overlays it registers.
     */
    public static Map<String, IGuiOverlay> load(Path gameDir) throws ReflectiveOperationException {
        ModLoadingContext.gameDir = gameDir;
        Class<?> modClass = EasyHud.class;
        modClass.getConstructor().newInstance();
        EventBus modBus = new EventBus();
        // Only classes nested in the mod class, marked for the MOD bus and the client side, are
        // registered here, unlike Forge, which finds every EventBusSubscriber class in the mod by
        // annotation scan and registers FORGE-bus ones on the game bus.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                modBus.register(nested);
            }
        }
        RegisterGuiOverlaysEvent event = new RegisterGuiOverlaysEvent();
        modBus.post(event);
        overlays = new ArrayList<>(event.overlays.values());
        return event.overlays;
    }

    /**
     * Sets the client from the line's key=value words (fps, ping, dayTime, width, hideGui,
     * player), draws every overlay and returns what they drew.
     */
    public static List<GuiGraphics.Drawn> frame(String line) {
        Map<String, String> words = new HashMap<>();
        for (String word : line.trim().split("\\s+")) {
            String[] pair = word.split("=", 2);
            if (pair.length == 2) {
                words.put(pair[0], pair[1]);
            }
        }
        Minecraft mc = Minecraft.m_91087_();
        mc.fps = Integer.parseInt(words.getOrDefault("fps", "0"));
        LEVEL.dayTime = Long.parseLong(words.getOrDefault("dayTime", "0"));
        boolean inWorld = !"false".equals(words.get("player"));
        mc.f_91074_ = inWorld ? PLAYER : null;
        mc.f_91073_ = inWorld ? LEVEL : null;
        mc.f_91066_.f_92063_ = "true".equals(words.get("hideGui"));
        mc.connection = null;
        if (words.containsKey("ping")) {
            mc.connection = new ClientPacketListener();
            mc.connection.players.put(PLAYER.m_20148_(), new PlayerInfo(Integer.parseInt(words.get("ping"))));
        }
        int width = Integer.parseInt(words.getOrDefault("width", "320"));
        GuiGraphics graphics = new GuiGraphics();
        for (IGuiOverlay overlay : overlays) {
            overlay.render(new ForgeGui(), graphics, 0, width, 240);
        }
        return graphics.drawn;
    }
}
