// Stand-in for Minecraft 1.20.1's client connection: only the list of players it knows.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> players = new HashMap<>();

    /** Null when that player isn't listed. */
    public PlayerInfo m_104949_(UUID id) {
        return players.get(id);
    }
}
