package net.minecraft;

/** Stand-in for Minecraft's InventoryScreen: the player's handler and a recipe book. */
public class class_490 extends class_465<class_1723> {
    private static final class_2960 BACKGROUND = new class_2960("minecraft", "textures/gui/container/inventory.png");
    private final class_507 recipeBook = new class_507();

    public class_490(class_1657 player) { super(player.field_7498, null); }
    public class_507 method_2659() { return recipeBook; }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Only the texture, while the game also draws the player's model.
        context.method_25290(BACKGROUND, field_2776, field_2800, 0, 0, 176, 166, 256, 256);
    }
}
