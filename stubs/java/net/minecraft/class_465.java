package net.minecraft;

/**
 * Stand-in for Minecraft's HandledScreen: background, buttons, the enabled slots (the one under the mouse
 * highlighted), then tooltips. A click that no button takes picks up at the enabled slot under it.
 */
public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    private static final int SLOT_SIZE = 16;
    protected final T field_2797;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T handler, class_2561 title) {
        super(title);
        field_2797 = handler;
    }

    @Override public T method_17577() { return field_2797; }
    /** Not in the game: the origin, for the start to print. */
    public int originX() { return field_2776; }
    public int originY() { return field_2800; }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        context.originX = field_2776;
        context.originY = field_2800;
        // Sets no focused slot and draws no foreground or cursor stack, unlike the game.
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) continue;
            method_2385(context, slot);
            if (method_2387(slot, mouseX, mouseY)) context.method_25294(slot.field_7873, slot.field_7872, 0, 0, 0);
        }
        context.originX = context.originY = 0;
        method_2380(context, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    private void method_2385(class_332 context, class_1735 slot) {
        if (slot.method_7681()) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
    }

    private boolean method_2387(class_1735 slot, double pointX, double pointY) {
        double x = pointX - field_2776 - slot.field_7873;
        double y = pointY - field_2800 - slot.field_7872;
        // Exactly 16 by 16 from the slot's corner, while the game's check reaches one pixel
        // further on each side.
        return x >= 0 && x < SLOT_SIZE && y >= 0 && y < SLOT_SIZE;
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {}

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682() && method_2387(slot, mouseX, mouseY)) {
                // Always a pickup, while the game also handles shift, middle and outside clicks.
                field_2797.method_7593(slot.field_7874, button, class_1713.field_7790, class_310.method_1551().field_1724);
                return true;
            }
        }
        return false;
    }

    /** The game overrides these two too; the mod's hooks attach here. */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return super.method_25406(mouseX, mouseY, button);
    }
}
