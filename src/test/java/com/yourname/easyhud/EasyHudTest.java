/*
 * Checks the EasyHud overlay end to end. Each test writes easyhud.toml into a fresh temporary game
 * dir, loads the mod through Main.load, then feeds Main.frame lines of key=value words and
 * compares every drawn string, position and colour. Main keeps the registered overlays and the
 * Minecraft client is one shared instance, so a later start replaces the overlay that frame draws,
 * and each frame resets the client state the overlay reads. Expected x values are sums of stub
 * font widths, six pixels per character, from a left margin of 2.
 */
package com.yourname.easyhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.easyhud.client.HUDOverlay;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the mod through the launcher in stubs/, as Forge would, with easyhud.toml in a temporary
 * game dir, and reads what its overlay draws.
 */
class EasyHudTest {
    /**
     * JUnit gives each test its own empty directory, so a config file never carries over between
     * tests.
     */
    @TempDir
    Path gameDir;

    private Map<String, IGuiOverlay> start(String settings) throws Exception {
        Path file = gameDir.resolve("config/easyhud.toml");
        Files.createDirectories(file.getParent());
        // The lines go under the [EasyHud] table header; an empty string leaves every key at its
        // default.
        Files.writeString(file, "[EasyHud]\n" + settings);
        return Main.load(gameDir);
    }

    /** Each drawn string as "text@x,y RRGGBB". */
    private static List<String> frame(String line) {
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFFFFA500 prints as FFA500 and can be
        // compared with six-digit colours.
        return Main.frame(line).stream()
                .map(d -> String.format("%s@%d,%d %06X", d.text(), d.x(), d.y(), d.color() & 0xFFFFFF)).toList();
    }

    @Test
    void loadWritesTheSettingsWithDefaults() throws Exception {
        // No file exists yet, so loading has to create it and write every default into it.
        Main.load(gameDir);
        String toml = Files.readString(gameDir.resolve("config/easyhud.toml"));
        assertTrue(toml.contains("[EasyHud]") && toml.contains("hudShowPattern = \"line\"")
                && toml.contains("specialDayMODULO = 1") && toml.contains("dayTextColor = \"#FFA500\""), toml);
    }

    @Test
    void registersOneOverlayAboveAll() throws Exception {
        Map<String, IGuiOverlay> overlays = start("");
        // Exactly one overlay id is registered, and List.copyOf keeps the map's order.
        assertEquals(List.of("easyhud_overlay"), List.copyOf(overlays.keySet()));
        assertInstanceOf(HUDOverlay.class, overlays.get("easyhud_overlay"));
    }

    @Test
    void badSettingsFallBackToDefaults() throws Exception {
        // A number for hudPosition has the wrong type and 50 is outside the allowed interval
        // range, so both revert to defaults, while the valid showDay = false is kept.
        start("hudPosition = 5\npingUpdateInterval = 50\nshowDay = false\n");
        assertEquals("left", EasyHudConfig.HUD_POSITION.get());
        assertEquals(1000, EasyHudConfig.PING_UPDATE_INTERVAL.get());
        assertEquals(false, EasyHudConfig.SHOW_DAY.get());
        // The corrected value is also written back to the file, not only held in memory.
        assertTrue(Files.readString(gameDir.resolve("config/easyhud.toml")).contains("pingUpdateInterval = 1000"));
    }

    @Test
    void drawsARow() throws Exception {
        // Upper-case LINE still selects the row layout. Worked x: 2 + "FPS: " 30 = 32, + "45" 12 =
        // 44, + space 6 = 50, + "Ping: " 36 = 86, + "120" 18 = 104, + 6 = 110, + "Day: " 30 = 140;
        // dayTime 170000 / 24000 gives day 7.
        start("hudShowPattern = \"LINE\"\n");
        assertEquals(List.of("FPS: @2,2 FFA500", "45@32,2 FFFF00", " @44,2 FFFFFF", "Ping: @50,2 FFA500",
                "120@86,2 FFFF00", " @104,2 FFFFFF", "Day: @110,2 FFA500", "7@140,2 00FF00"),
                frame("fps=45 ping=120 dayTime=170000"));
    }

    @Test
    void rowSpacesOnlyBetweenShownItemsAndAlignsRight() throws Exception {
        start("hudPosition = \"right\"\nshowFPS = false\n");
        // "Ping: N/A", " ", "Day: 7": 96 pixels, so x = 320 - 96 - 3.
        assertEquals(List.of("Ping: @221,2 FFA500", "N/A@257,2 FFFFFF", " @275,2 FFFFFF", "Day: @281,2 FFA500",
                "7@311,2 00FF00"), frame("fps=45 dayTime=170000"));
        // Each start rewrites the file, so only this key differs from the defaults and the row is
        // left-aligned at x 2 again.
        start("showPING = false\n");
        assertEquals(List.of("FPS: @2,2 FFA500", "45@32,2 FFFF00", " @44,2 FFFFFF", "Day: @50,2 FFA500",
                "7@80,2 00FF00"), frame("fps=45 dayTime=170000"));
        start("showDay = false\n");
        // With Day hidden, no trailing space follows Ping, which shows N/A in white because the
        // line has no ping word and so no connection.
        assertEquals(List.of("FPS: @2,2 FFA500", "45@32,2 FFFF00", " @44,2 FFFFFF", "Ping: @50,2 FFA500",
                "N/A@86,2 FFFFFF"), frame("fps=45"));
    }

    @Test
    void drawsAColumn() throws Exception {
        // Rows step down 11 pixels (2, 13, 24), and each value follows its own label, so "120"
        // sits at 2 + 36 = 38.
        start("hudShowPattern = \"list\"\n");
        assertEquals(List.of("FPS: @2,2 FFA500", "45@32,2 FFFF00", "Ping: @2,13 FFA500", "120@38,13 FFFF00",
                "Day: @2,24 FFA500", "7@32,24 00FF00"), frame("fps=45 ping=120 dayTime=170000"));
    }

    @Test
    void columnSkipsHiddenRowsAndAlignsRightByTheWidest() throws Exception {
        // Upper-case RIGHT is accepted, and every row starts at one x taken from the widest row,
        // not from its own width; 29616000 / 24000 is day 1234.
        start("hudShowPattern = \"list\"\nhudPosition = \"RIGHT\"\nshowPING = false\n");
        // "Day: 1234" is the widest row, 54 pixels: x = 320 - 54 - 3.
        assertEquals(List.of("FPS: @263,2 FFA500", "45@293,2 FFFF00", "Day: @263,13 FFA500", "1234@293,13 00FF00"),
                frame("fps=45 dayTime=29616000"));
    }

    @Test
    void coloursValuesByThresholdsAndLabelsBySettings() throws Exception {
        // "#0F0" expands to 00FF00 for the FPS label, the six-digit ping colour is used as given,
        // and "nope" leaves the day label orange; values keep their threshold colours: 20 FPS red,
        // 50 ms green.
        start("fpsTextColor = \"#0F0\"\npingTextColor = \"0000FF\"\ndayTextColor = \"nope\"\n");
        assertEquals(List.of("FPS: @2,2 00FF00", "20@32,2 FF0000", " @44,2 FFFFFF", "Ping: @50,2 0000FF",
                "50@86,2 00FF00", " @98,2 FFFFFF", "Day: @104,2 FFA500", "0@134,2 00FF00"),
                frame("fps=20 ping=50"));
    }

    @Test
    void fpsAndPingThresholdsAreInclusiveWhereDocumented() throws Exception {
        start("");
        // FPS up to 30 is red, 31 to 60 yellow and above 60 green.
        assertEquals("30@32,2 FF0000", frame("fps=30").get(1));
        assertEquals("60@32,2 FFFF00", frame("fps=60").get(1));
        assertEquals("61@32,2 00FF00", frame("fps=61").get(1));
        // Ping below 100 is green, 100 to 300 yellow and above 300 red; with FPS hidden, the value
        // follows "Ping: " at 2 + 36 = 38.
        String[] expected = {"99 00FF00", "100 FFFF00", "300 FFFF00", "301 FF0000"};
        for (String pingAndColour : expected) {
            String ping = pingAndColour.split(" ")[0];
            start("showFPS = false\n");
            // A new overlay refreshes the ping on its first frame.
            assertEquals(ping + "@38,2 " + pingAndColour.split(" ")[1], frame("ping=" + ping).get(1));
        }
    }

    @Test
    void specialDaysFollowOffsetAndModulo() throws Exception {
        // Day 8 (192000 / 24000) is red because 8 - 5 = 3 is a multiple of 3; day 9 leaves
        // remainder 1 and stays green, and day 2, before the offset, stays green.
        start("showFPS = false\nshowPING = false\nenableSpecialDay = true\nspecialDayOFFSET = 5\nspecialDayMODULO = 3\n");
        assertEquals("8@32,2 FF0000", frame("dayTime=192000").get(1));
        assertEquals("9@32,2 00FF00", frame("dayTime=216000").get(1));
        assertEquals("2@32,2 00FF00", frame("dayTime=48000").get(1));
        // A modulo of 0 marks no day, so day 5 stays green.
        start("showFPS = false\nshowPING = false\nenableSpecialDay = true\nspecialDayMODULO = 0\n");
        assertEquals("5@32,2 00FF00", frame("dayTime=120000").get(1));
        // Without enableSpecialDay, day 5 at offset 5 is not marked.
        start("showFPS = false\nshowPING = false\nspecialDayOFFSET = 5\n");
        assertEquals("5@32,2 00FF00", frame("dayTime=120000").get(1));
    }

    @Test
    void parsesLabelColours() {
        // Each of three hex digits is doubled, F80 to FF8800, and an opaque FF alpha is added;
        // null, non-hex text and eight digits all give the default orange.
        assertEquals(0xFFFF8800, EasyHudConfig.parseColor("#F80"));
        assertEquals(0xFF00FF00, EasyHudConfig.parseColor("00FF00"));
        assertEquals(0xFFFFA500, EasyHudConfig.parseColor(null));
        assertEquals(0xFFFFA500, EasyHudConfig.parseColor("zz"));
        assertEquals(0xFFFFA500, EasyHudConfig.parseColor("FFFFFFFF"));
    }

    @Test
    void pingShowsNaUntilListedAndRefreshesOnlyAfterTheInterval() throws Exception {
        // A 100 ms interval keeps the sleeps short, and each 150 ms wait is past it.
        IGuiOverlay overlay = start("showFPS = false\nshowDay = false\npingUpdateInterval = 100\n")
                .get("easyhud_overlay");
        assertEquals("N/A@38,2 FFFFFF", frame("").get(1));
        Thread.sleep(150);
        // Connected, but the player is not listed.
        Minecraft.m_91087_().connection = new ClientPacketListener();
        GuiGraphics graphics = new GuiGraphics();
        // Rendering directly keeps the connection set above, since Main.frame would reset it to
        // null for a line without ping.
        overlay.render(new ForgeGui(), graphics, 0, 320, 240);
        assertEquals(new GuiGraphics.Drawn("N/A", 38, 2, 0xFFFFFF), graphics.drawn.get(1));
        Thread.sleep(150);
        // The wait lets the ping refresh to 40; the next frame comes within the interval, so 400
        // is not read yet.
        assertEquals("40@38,2 00FF00", frame("ping=40").get(1));
        assertEquals("40@38,2 00FF00", frame("ping=400").get(1));
        Thread.sleep(150);
        // After another wait the new 400 ms is read and shown red, being above 300.
        assertEquals("400@38,2 FF0000", frame("ping=400").get(1));
    }

    @Test
    void drawsNothingWhileTheGuiIsHiddenOrWithoutAPlayer() throws Exception {
        start("");
        // hideGui=true sets the options flag and player=false clears both player and level; either
        // way nothing is drawn.
        assertEquals(List.of(), frame("fps=45 hideGui=true"));
        assertEquals(List.of(), frame("fps=45 player=false"));
    }
}
