// Stand-in for Minecraft 1.20.1's client level: only the day time.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    public long dayTime;

    /** The day time in ticks. */
    public long m_46468_() {
        return dayTime;
    }
}
