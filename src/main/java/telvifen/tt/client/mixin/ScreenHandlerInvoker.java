/*
 * Exposes method_30010 of class_1703 as an interface method, so code can cast a class_1703
 * instance to this interface and call it directly.
 */
package telvifen.tt.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_1703.class)
public interface ScreenHandlerInvoker {

    @Invoker("method_30010")
    void trinketsTooltip$internalOnSlotClick(int slotIndex, int button, class_1713 actionType, class_1657 player);
}
