/*
 * Filters trinket iteration on the component: when TrinketRenderToggle says first-person filtering
 * applies to the owning entity, forEach receives the wrapper from hideDisabledSlots instead of the
 * caller's consumer. Otherwise the original consumer passes through unchanged and no slot is
 * skipped.
 */
package telvifen.tt.client.mixin;

import telvifen.tt.client.theme.TrinketRenderToggle;

import dev.emi.trinkets.api.LivingEntityTrinketComponent;
import dev.emi.trinkets.api.SlotReference;

import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(value = LivingEntityTrinketComponent.class, remap = false)
public abstract class LivingEntityTrinketComponentMixin {

    /**
     * Wraps the consumer passed to {@code forEach} so disabled slots are skipped
     * whenever first-person filtering applies to the component's entity.
     */
    @ModifyVariable(method = "forEach(Ljava/util/function/BiConsumer;)V", at = @At("HEAD"), argsOnly = true)
    private BiConsumer<SlotReference, class_1799> trinketsTooltip$hideDisabledSlots(BiConsumer<SlotReference, class_1799> consumer) {
        // Evaluated afresh on every forEach call, not cached, so the result can differ between
        // calls.
        if (!TrinketRenderToggle.shouldFilterFirstPerson(((LivingEntityTrinketComponent) (Object) this).getEntity())) {
            return consumer;
        }

        return TrinketRenderToggle.hideDisabledSlots(consumer);
    }
}
