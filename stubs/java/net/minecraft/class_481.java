package net.minecraft;

/** Stand-in for Minecraft's CreativeInventoryScreen, over the player's handler. */
public class class_481 extends class_465<class_1703> {
    public class_481(class_1657 player) { super(player.field_7498, null); }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}
}
