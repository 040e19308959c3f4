/*
 * Draws a small text HUD of FPS, ping and in-game day in the top corner, each as a label in its
 * configured colour followed by a value in a status colour. render checks visibility, refreshes
 * the cached ping at most once per configured interval, then picks the single-row or stacked
 * layout. For right alignment, calculateXPosition measures the same strings and separators that
 * the draw methods will render. The measure and draw paths must therefore stay in step, or the
 * right edge drifts. Config values are read fresh each frame.
 */
package com.yourname.easyhud.client;

import com.yourname.easyhud.EasyHudConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class HUDOverlay implements IGuiOverlay {

    /**
     * Fetched once when the class loads and shared by every method for the font and client state.
     */
    private static final Minecraft mc = Minecraft.m_91087_();
    /**
     * Starting at 0 makes the first render refresh the ping, since current time minus 0 exceeds
     * any allowed interval.
     */
    private long lastPingUpdate = 0;
    private String cachedPingValue = "N/A";
    /**
     * Stays white until the first refresh replaces it with a status colour.
     */
    private int cachedPingColor = 0xFFFFFF;

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (!shouldShowHUD())
            return;

        // Runs before layout so that right-aligned widths are measured with the same ping text
        // that gets drawn.
        updatePingIfNeeded();

        String pattern = EasyHudConfig.HUD_SHOW_PATTERN.get();

        if ("line".equalsIgnoreCase(pattern)) {
            renderLinePattern(guiGraphics, screenWidth);
        } else {
            renderListPattern(guiGraphics, screenWidth);
        }
    }

    private void renderListPattern(GuiGraphics guiGraphics, int screenWidth) {
        // font line height plus spacing
        int lineHeight = 9 + 2;
        // Rows start 2px from the top, and only enabled rows advance currentY, so hidden items
        // leave no gaps.
        int currentY = 2;

        // One x is shared by all rows. When right-aligned, it is the left edge of the widest row,
        // so narrower rows stay left-justified inside that block.
        int x = calculateXPosition(screenWidth, "list");

        int fpsColor = EasyHudConfig.parseColor(EasyHudConfig.FPS_TEXT_COLOR.get());
        int pingColor = EasyHudConfig.parseColor(EasyHudConfig.PING_TEXT_COLOR.get());
        int dayColor = EasyHudConfig.parseColor(EasyHudConfig.DAY_TEXT_COLOR.get());

        if (EasyHudConfig.SHOW_FPS.get()) {
            drawTextWithShadow(guiGraphics, "FPS: ",
                    String.valueOf(Minecraft.m_91087_().m_260875_()),
                    x, currentY, fpsColor, getFPSColor());
            currentY += lineHeight;
        }

        if (EasyHudConfig.SHOW_PING.get()) {
            drawTextWithShadow(guiGraphics, "Ping: ",
                    cachedPingValue, x, currentY, pingColor, cachedPingColor);
            currentY += lineHeight;
        }

        if (EasyHudConfig.SHOW_DAY.get()) {
            drawTextWithShadow(guiGraphics, "Day: ",
                    getDayValue(), x, currentY, dayColor, getDayColor());
        }
    }

    private void renderLinePattern(GuiGraphics guiGraphics, int screenWidth) {
        int y = 2;
        int currentX = calculateXPosition(screenWidth, "line");

        int fpsColor = EasyHudConfig.parseColor(EasyHudConfig.FPS_TEXT_COLOR.get());
        int pingColor = EasyHudConfig.parseColor(EasyHudConfig.PING_TEXT_COLOR.get());
        int dayColor = EasyHudConfig.parseColor(EasyHudConfig.DAY_TEXT_COLOR.get());

        if (EasyHudConfig.SHOW_FPS.get()) {
            currentX = drawTextWithShadowAndReturnX(guiGraphics, "FPS: ",
                    String.valueOf(Minecraft.m_91087_().m_260875_()), currentX, y, fpsColor, getFPSColor());
            // A separator space is drawn only if a later item follows, matching
            // calculateLineTotalWidth so that the right-aligned row ends exactly 3px from the
            // edge.
            if (EasyHudConfig.SHOW_PING.get() || EasyHudConfig.SHOW_DAY.get()) {
                guiGraphics.m_280056_(mc.f_91062_, " ", currentX, y, 0xFFFFFF, true);
                currentX += mc.f_91062_.m_92895_(" ");
            }
        }

        if (EasyHudConfig.SHOW_PING.get()) {
            currentX = drawTextWithShadowAndReturnX(guiGraphics, "Ping: ", cachedPingValue, currentX, y, pingColor, cachedPingColor);
            if (EasyHudConfig.SHOW_DAY.get()) {
                guiGraphics.m_280056_(mc.f_91062_, " ", currentX, y, 0xFFFFFF, true);
                currentX += mc.f_91062_.m_92895_(" ");
            }
        }

        if (EasyHudConfig.SHOW_DAY.get()) {
            drawTextWithShadowAndReturnX(guiGraphics, "Day: ", getDayValue(), currentX, y, dayColor, getDayColor());
        }
    }

    /**
     * Example: with screenWidth 427, the right position and a line width of 150, x is 427 - 150 -
     * 3 = 274. The left position returns 2 regardless of pattern.
     */
    private int calculateXPosition(int screenWidth, String pattern) {
        String position = EasyHudConfig.HUD_POSITION.get();
        if ("right".equalsIgnoreCase(position)) {
            if ("line".equalsIgnoreCase(pattern)) {
                return screenWidth - calculateLineTotalWidth() - 3;
            } else {
                return screenWidth - calculateListMaxWidth() - 3;
            }
        }
        return 2;
    }

    /**
     * Example with ping hidden: width("FPS: " + value) + width(" ") + width("Day: " + day).
     * hasPrevious adds a space only between shown items.
     */
    private int calculateLineTotalWidth() {
        int totalWidth = 0;
        boolean hasPrevious = false;

        if (EasyHudConfig.SHOW_FPS.get()) {
            totalWidth += mc.f_91062_.m_92895_("FPS: " + Minecraft.m_91087_().m_260875_());
            hasPrevious = true;
        }

        if (EasyHudConfig.SHOW_PING.get()) {
            if (hasPrevious) totalWidth += mc.f_91062_.m_92895_(" ");
            totalWidth += mc.f_91062_.m_92895_("Ping: " + cachedPingValue);
            hasPrevious = true;
        }

        if (EasyHudConfig.SHOW_DAY.get()) {
            if (hasPrevious) totalWidth += mc.f_91062_.m_92895_(" ");
            totalWidth += mc.f_91062_.m_92895_("Day: " + getDayValue());
        }

        return totalWidth;
    }

    /**
     * Returns 0 when all items are hidden, which puts x at screenWidth - 3 with nothing drawn.
     */
    private int calculateListMaxWidth() {
        int maxWidth = 0;

        if (EasyHudConfig.SHOW_FPS.get()) {
            maxWidth = Math.max(maxWidth, mc.f_91062_.m_92895_("FPS: " + Minecraft.m_91087_().m_260875_()));
        }

        if (EasyHudConfig.SHOW_PING.get()) {
            maxWidth = Math.max(maxWidth, mc.f_91062_.m_92895_("Ping: " + cachedPingValue));
        }

        if (EasyHudConfig.SHOW_DAY.get()) {
            maxWidth = Math.max(maxWidth, mc.f_91062_.m_92895_("Day: " + getDayValue()));
        }

        return maxWidth;
    }

    /**
     * Returns the x just past the value, which the line layout uses as the start of the next item.
     */
    private int drawTextWithShadowAndReturnX(GuiGraphics guiGraphics, String prefix, String value,
                                           int x, int y, int prefixColor, int valueColor) {
        guiGraphics.m_280056_(mc.f_91062_, prefix, x, y, prefixColor, true);
        int prefixWidth = mc.f_91062_.m_92895_(prefix);
        guiGraphics.m_280056_(mc.f_91062_, value, x + prefixWidth, y, valueColor, true);
        return x + prefixWidth + mc.f_91062_.m_92895_(value);
    }

    /**
     * Same drawing as drawTextWithShadowAndReturnX without the end position, which the list layout
     * does not need because each row restarts at x.
     */
    private void drawTextWithShadow(GuiGraphics guiGraphics, String prefix, String value,
                                  int x, int y, int prefixColor, int valueColor) {
        guiGraphics.m_280056_(mc.f_91062_, prefix, x, y, prefixColor, true);
        int prefixWidth = mc.f_91062_.m_92895_(prefix);
        guiGraphics.m_280056_(mc.f_91062_, value, x + prefixWidth, y, valueColor, true);
    }

    /**
     * Example: with an interval of 1000 and a last update at 5000, the ping refreshes only from
     * 6001 on, because the test is strictly greater.
     */
    private void updatePingIfNeeded() {
        long currentTime = System.currentTimeMillis();
        long updateInterval = EasyHudConfig.PING_UPDATE_INTERVAL.get();

        if (currentTime - lastPingUpdate > updateInterval) {
            // getPingValue and getPingColor each look up the player info on their own, and both
            // results are cached together.
            cachedPingValue = getPingValue();
            cachedPingColor = getPingColor();
            lastPingUpdate = currentTime;
        }
    }

    private boolean shouldShowHUD() {
        // Hidden while the GUI is hidden (F1), and while there is no player.
        if (mc.f_91066_.f_92063_) return false;
        return mc.f_91074_ != null;
    }

    private String getPingValue() {
        // Without a connection or player, and on any exception, the text stays "N/A" rather than
        // breaking the frame.
        if (mc.m_91403_() == null || mc.f_91074_ == null) {
            return "N/A";
        }
        try {
            PlayerInfo playerInfo = mc.m_91403_().m_104949_(mc.f_91074_.m_20148_());
            if (playerInfo == null) {
                return "N/A";
            }
            return String.valueOf(playerInfo.m_105330_());
        } catch (Exception e) {
            return "N/A";
        }
    }

    private String getDayValue() {
        // Before a world exists, the day shows "N/A", while getDayColor returns green for the same
        // case.
        if (mc.f_91073_ == null) {
            return "N/A";
        }
        long dayTime = mc.f_91073_.m_46468_();
        // one in-game day lasts 24000 ticks
        return String.valueOf(dayTime / 24000L);
    }

    /**
     * Green unless special days are enabled and the current day matches offset + k × modulo for
     * some k ≥ 0, which is red.
     */
    private int getDayColor() {
        if (!EasyHudConfig.ENABLE_SPECIAL_DAY.get()) {
            return 0x00FF00;
        }

        if (mc.f_91073_ == null) {
            return 0x00FF00;
        }

        long currentDay = mc.f_91073_.m_46468_() / 24000L;
        int offset = EasyHudConfig.SPECIAL_DAY_OFFSET.get();
        int modulo = EasyHudConfig.SPECIAL_DAY_MODULO.get();

        // This guard stops a modulo of 0 from reaching the % below, where a zero divisor would
        // throw ArithmeticException.
        if (modulo <= 0) {
            return 0x00FF00;
        }

        // The offset check matters because Java's % can give 0 for negative differences. For
        // example, day 2 with offset 5 and modulo 3 gives -3 % 3 == 0, which would wrongly be red.
        if (currentDay >= offset && (currentDay - offset) % modulo == 0) {
            return 0xFF0000;
        }
        return 0x00FF00;
    }

    /**
     * The bounds are inclusive. With the defaults 30 and 60, 30 is red, 45 is yellow and 61 is
     * green.
     */
    private int getFPSColor() {
        int fps = Minecraft.m_91087_().m_260875_();
        int redThreshold = EasyHudConfig.FPS_RED_THRESHOLD.get();
        int yellowThreshold = EasyHudConfig.FPS_YELLOW_THRESHOLD.get();

        if (fps <= redThreshold) {
            return 0xFF0000;
        } else if (fps <= yellowThreshold) {
            return 0xFFFF00;
        } else {
            return 0x00FF00;
        }
    }

    /**
     * With the defaults 100 and 300, 99 is green, 100 through 300 are yellow and 301 is red.
     * Lookup failures give white.
     */
    private int getPingColor() {
        if (mc.m_91403_() == null || mc.f_91074_ == null) {
            return 0xFFFFFF;
        }
        try {
            PlayerInfo playerInfo = mc.m_91403_().m_104949_(mc.f_91074_.m_20148_());
            if (playerInfo == null) {
                return 0xFFFFFF;
            }
            int ping = playerInfo.m_105330_();
            int greenThreshold = EasyHudConfig.PING_GREEN_THRESHOLD.get();
            int yellowThreshold = EasyHudConfig.PING_YELLOW_THRESHOLD.get();

            if (ping < greenThreshold) {
                return 0x00FF00;
            } else if (ping > yellowThreshold) {
                return 0xFF0000;
            } else {
                return 0xFFFF00;
            }
        } catch (Exception e) {
            return 0xFFFFFF;
        }
    }
}
