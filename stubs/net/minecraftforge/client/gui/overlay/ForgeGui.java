// Stand-in for Forge 47's in-game GUI, which the mod is handed but does not use.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
