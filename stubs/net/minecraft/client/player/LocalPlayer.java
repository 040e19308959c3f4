// Stand-in for Minecraft 1.20.1's local player: only its UUID.
package net.minecraft.client.player;

import java.util.UUID;

public class LocalPlayer {
    private final UUID id = UUID.randomUUID();

    public UUID m_20148_() {
        return id;
    }
}
