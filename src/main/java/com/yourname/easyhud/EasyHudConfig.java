/*
 * Defines the client-side settings of the HUD under one "EasyHud" section and builds them into
 * SPEC, which the mod registers as its config file. HUDOverlay reads these values on every frame:
 * layout, which items to show, colour thresholds, the ping refresh interval and the special-day
 * rule. The static fields must be assigned inside the push/pop pair before build, or they would
 * fall outside the section. parseColor turns the colour strings into opaque ARGB ints and falls
 * back to orange on bad input.
 */
package com.yourname.easyhud;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EasyHudConfig {
    /**
     * The builder is used only during static initialisation; SPEC is the finished, immutable
     * result.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<String> HUD_POSITION;
    public static final ForgeConfigSpec.ConfigValue<String> HUD_SHOW_PATTERN;
    public static final ForgeConfigSpec.IntValue PING_UPDATE_INTERVAL;
    public static final ForgeConfigSpec.IntValue FPS_RED_THRESHOLD;
    public static final ForgeConfigSpec.IntValue FPS_YELLOW_THRESHOLD;
    public static final ForgeConfigSpec.IntValue PING_GREEN_THRESHOLD;
    public static final ForgeConfigSpec.IntValue PING_YELLOW_THRESHOLD;
    public static final ForgeConfigSpec.BooleanValue SHOW_FPS;
    public static final ForgeConfigSpec.BooleanValue SHOW_PING;
    public static final ForgeConfigSpec.BooleanValue SHOW_DAY;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SPECIAL_DAY;
    public static final ForgeConfigSpec.IntValue SPECIAL_DAY_MODULO;
    public static final ForgeConfigSpec.IntValue SPECIAL_DAY_OFFSET;
    public static final ForgeConfigSpec.ConfigValue<String> FPS_TEXT_COLOR;
    public static final ForgeConfigSpec.ConfigValue<String> PING_TEXT_COLOR;
    public static final ForgeConfigSpec.ConfigValue<String> DAY_TEXT_COLOR;

    static {
        BUILDER.push("EasyHud");
        
        // Any value other than "right" (case-insensitive) places the HUD at the left edge, and any
        // pattern other than "line" selects the stacked list.
        HUD_POSITION = BUILDER
                .define("hudPosition", "left");
        
        HUD_SHOW_PATTERN = BUILDER
                .define("hudShowPattern", "line");
        
        SHOW_FPS = BUILDER
                .define("showFPS", true);
        
        SHOW_PING = BUILDER
                .define("showPING", true);
        
        SHOW_DAY = BUILDER
                .define("showDay", true);
        
        // Milliseconds, since HUDOverlay compares this against System.currentTimeMillis
        // differences.
        PING_UPDATE_INTERVAL = BUILDER
                .defineInRange("pingUpdateInterval", 1000, 100, 100000);
        
        // Red and yellow limits are not checked against each other. If red is greater than or
        // equal to yellow, getFPSColor never returns yellow, because the red test runs first.
        FPS_RED_THRESHOLD = BUILDER
                .defineInRange("fpsRedThreshold", 30, 0, 1000);
        
        FPS_YELLOW_THRESHOLD = BUILDER
                .defineInRange("fpsYellowThreshold", 60, 0, 10000);
        
        PING_GREEN_THRESHOLD = BUILDER
                .defineInRange("pingGreenThreshold", 100, 0, 10000);
        
        PING_YELLOW_THRESHOLD = BUILDER
                .defineInRange("pingYellowThreshold", 300, 0, 10000);
        
        ENABLE_SPECIAL_DAY = BUILDER
                .define("enableSpecialDay", false);
        
        // Offset is the first special day. With offset 5 and modulo 3, days 5, 8, 11 and so on are
        // drawn red.
        SPECIAL_DAY_OFFSET = BUILDER
                .defineInRange("specialDayOFFSET", 5, 0, 1000);
        
        // A modulo of 0 is allowed here, but HUDOverlay treats it as "no special days" rather than
        // dividing by zero.
        SPECIAL_DAY_MODULO = BUILDER
                .defineInRange("specialDayMODULO", 1, 0, 1000);
        
        // Colours apply to the label prefixes only. They accept #RGB or #RRGGBB, with or without
        // the '#'.
        FPS_TEXT_COLOR = BUILDER
                .define("fpsTextColor", "#FFA500");
        
        PING_TEXT_COLOR = BUILDER
                .define("pingTextColor", "#FFA500");
        
        DAY_TEXT_COLOR = BUILDER
                .define("dayTextColor", "#FFA500");

        BUILDER.pop();
        // build must follow pop so that the section is closed before the spec is frozen.
        SPEC = BUILDER.build();
    }

    /**
     * Example: "#F80" becomes "F80", expands to "FF8800" and returns 0xFFFF8800.
     */
    public static int parseColor(String hexColor) {
        try {
            String colorStr = hexColor.startsWith("#") ? hexColor.substring(1) : hexColor;
            if (colorStr.length() == 3) {
                colorStr = "" + colorStr.charAt(0) + colorStr.charAt(0) +
                          colorStr.charAt(1) + colorStr.charAt(1) +
                          colorStr.charAt(2) + colorStr.charAt(2);
            }
            // OR-ing 0xFF000000 forces full opacity whatever digits were given. Eight-digit
            // strings above 7FFFFFFF overflow parseInt and take the fallback.
            return 0xFF000000 | Integer.parseInt(colorStr, 16);
        } catch (Exception e) {
            // Any failure falls back to opaque orange: a null string, non-hex characters, or an
            // empty string after stripping '#'.
            return 0xFFFFA500;
        }
    }
}
