package net.minecraft;

/** Stand-in for Minecraft's TexturedButtonWidget; the mod's subclass draws itself. */
public class class_344 extends class_4185 {
    public class_344(int x, int y, int width, int height, int u, int v, int hoveredVOffset, class_2960 texture,
                     int textureWidth, int textureHeight, class_4241 pressAction) {
        super(x, y, width, height, pressAction);
    }
}
