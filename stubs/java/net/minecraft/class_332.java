package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's DrawContext: records each call as a line, in screen coordinates. */
public class class_332 {
    public final List<String> lines = new ArrayList<>();
    /** Added to positions, as the game's translation while slots are drawn. */
    public int originX;
    public int originY;

    private String at(int x, int y) { return " at " + (originX + x) + "," + (originY + y); }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        lines.add("texture " + texture + at(x, y) + " uv " + (int) u + "," + (int) v + " size " + width + "x" + height);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { lines.add("highlight" + at(x1, y1)); }
    public void method_51427(class_1799 stack, int x, int y) { lines.add("item " + stack + at(x, y)); }
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) { lines.add("tooltip " + text + " at " + x + "," + y); }
}
