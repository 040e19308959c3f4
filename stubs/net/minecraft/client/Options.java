// Stand-in for Minecraft 1.20.1's game options: only the hidden-GUI flag (F1).
package net.minecraft.client;

public class Options {
    public boolean f_92063_;
}
