/*
 * Wraps the player renderer methods method_4220 and method_4221 with
 * TrinketRenderToggle.beginFirstPersonArm at their head and endFirstPersonArm on return, so the
 * two calls bracket each run of those methods.
 */
package telvifen.tt.client.mixin;

import telvifen.tt.client.theme.TrinketRenderToggle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {

    @Inject(method = {"method_4220", "method_4221"}, at = @At("HEAD"))
    private void trinketsTooltip$beginFirstPersonArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, CallbackInfo ci) {
        TrinketRenderToggle.beginFirstPersonArm();
    }

    /**
     * RETURN matches every return instruction, so end runs on each normal exit path; an exception
     * thrown inside would skip it and leave begin unpaired.
     */
    @Inject(method = {"method_4220", "method_4221"}, at = @At("RETURN"))
    private void trinketsTooltip$endFirstPersonArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, CallbackInfo ci) {
        TrinketRenderToggle.endFirstPersonArm();
    }
}
