// Stand-in for Minecraft 1.20.1's GuiGraphics: keeps each drawn string instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Drawn(String text, int x, int y, int color) {
    }

    /** What was drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    /** Draws a string and returns the x after it. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(text, x, y, color));
        return x + font.m_92895_(text);
    }
}
