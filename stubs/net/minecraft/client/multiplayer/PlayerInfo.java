// Stand-in for Minecraft 1.20.1's player list entry: only the latency.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
    private final int latency;

    public PlayerInfo(int latency) {
        this.latency = latency;
    }

    /** The latency in ms. */
    public int m_105330_() {
        return latency;
    }
}
