package net.minecraft;

/** Stand-in for Minecraft's RecipeBookWidget: open or closed. */
public class class_507 {
    private boolean open;

    public boolean method_2605() { return open; }
    public void method_2591() { open = !open; }
}
