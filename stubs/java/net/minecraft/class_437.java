package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen: its buttons are rendered and clicked. */
public abstract class class_437 {
    protected final class_327 field_22793 = new class_327();
    protected int field_22789;
    protected int field_22790;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {}

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /**
     * Ignores the client, which the game's Screen stores.
     */
    public void method_25423(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return children.stream().anyMatch(child -> child.method_25402(mouseX, mouseY, button));
    }

    /**
     * Always false, while the game's Screen passes these on to a focused or hovered child.
     */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }
    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }
    public boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
}
