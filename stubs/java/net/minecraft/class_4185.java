package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget, with the ClickableWidget members the mod calls. */
public class class_4185 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_4241 onPress;
    private boolean hovered;

    public class_4185(int x, int y, int width, int height, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onPress = onPress;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public boolean method_49606() { return hovered; }
    /**
     * Draws nothing, while the game's button draws its texture and label.
     */
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}

    private boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = isInside(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Skips the game's active and visible checks and its click sound.
        if (button != 0 || !isInside(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
