package dev.emi.trinkets;

import dev.emi.trinkets.api.TrinketsApi;
import dev.emi.trinkets.api.client.TrinketRendererRegistry;

import net.minecraft.*;

/** Stand-in for Trinkets' TrinketFeatureRenderer: each trinket through its registered renderer. */
public class TrinketFeatureRenderer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public TrinketFeatureRenderer(class_3883<T, M> context) { super(context); }

    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress, float headYaw, float headPitch) {
        renderAll(entity, method_17165(), matrices, vertexConsumers, light, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
    }

    public static void renderAll(class_1309 entity, class_583<?> model, class_4587 matrices, class_4597 vertexConsumers, int light,
                                 float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Each renderer draws on the caller's matrix stack with no push or pop around it, unlike
        // Trinkets, which pushes and pops for each trinket.
        TrinketsApi.getTrinketComponent(entity).ifPresent(component -> component.forEach((reference, stack) ->
                TrinketRendererRegistry.getRenderer(stack.method_7909()).ifPresent(renderer -> renderer.render(stack, reference, model,
                        matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch))));
    }
}
