// Stand-in for Minecraft 1.20.1's client: only the state that the mod reads, set by the launcher.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    /** The local player, null when not in a world. */
    public LocalPlayer f_91074_;
    /** The client level, null when none. */
    public ClientLevel f_91073_;
    public int fps;
    /** Null when not connected. */
    public ClientPacketListener connection;

    /** The one running client. */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public int m_260875_() {
        return fps;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }
}
