// Stand-in for Forge 47's ModLoadingContext: loads a registered config from the game dir.
package net.minecraftforge.fml;

import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /** The game dir; the launcher or a test may set another. */
    public static Path gameDir = Path.of("run");

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Loads config/fileName in the game dir into the spec, as Forge does when the mod loads. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        spec.load(gameDir.resolve("config").resolve(fileName));
    }
}
