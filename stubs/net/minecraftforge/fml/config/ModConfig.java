// Stand-in for Forge 47's ModConfig: only the kinds of config.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
