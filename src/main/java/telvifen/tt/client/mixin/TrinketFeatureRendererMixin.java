/*
 * Injects at the head of TrinketFeatureRenderer's render method. When
 * TrinketRenderToggle.shouldFilter accepts the entity, it draws the trinkets through
 * renderFiltered and then cancels the original method. For any other entity, or while no slot is
 * marked hidden, it returns early and the stock Trinkets rendering runs unchanged.
 */
package telvifen.tt.client.mixin;

import telvifen.tt.client.theme.TrinketRenderToggle;

import dev.emi.trinkets.TrinketFeatureRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * エンティティ描画時に Trinkets の FeatureRenderer を差し替え、
 * トリンケット個別の表示/非表示を反映する。
 * 個別フィルタは静的デリゲート {@link TrinketRenderToggle} に委譲する。
 */
@Environment(EnvType.CLIENT)
@Mixin(value = TrinketFeatureRenderer.class, remap = false, priority = 1500)
public abstract class TrinketFeatureRendererMixin extends class_3887<class_1309, class_583<class_1309>> {

    private TrinketFeatureRendererMixin(class_3883<class_1309, class_583<class_1309>> context) {
        super(context);
    }

    @Inject(method = "render(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_1309;FFFFFF)V",
            at = @At("HEAD"), cancellable = true)
    private void trinketsTooltip$render(class_4587 matrices, class_4597 vertexConsumers, int light, class_1309 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        if (!TrinketRenderToggle.shouldFilter(entity)) return;
        // method_17165 supplies the context model that renderFiltered hands to every individual
        // trinket renderer.
        TrinketRenderToggle.renderFiltered(entity, this.method_17165(), matrices, vertexConsumers, light, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
        // Cancelling only after the filtered draw means each visible trinket is drawn once, by
        // this path instead of the original.
        ci.cancel();
    }
}
