package net.minecraft;

import dev.emi.trinkets.TrinketFeatureRenderer;

/** Stand-in for Minecraft's PlayerEntityRenderer: a first-person arm renders the player's trinkets. */
public class class_1007 {
    public void method_4220(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        TrinketFeatureRenderer.renderAll(player, null, matrices, vertexConsumers, light, 0, 0, 0, 0, 0, 0);
    }

    public void method_4221(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        method_4220(matrices, vertexConsumers, light, player);
    }
}
