/*
 * Mixes into class_1703 so each instance carries a panel-visibility flag and a scroll index, read
 * and written through TCTPlayerScreenHandlerInterface. It also redirects the method_30010 call
 * inside method_7593, so a field_7795 action aimed at a trinket slot arrives as field_7790. The
 * trinket slot range comes from TrinketPlayerScreenHandler, so handlers of any other type pass
 * every action through unchanged. Both fields are plain per-instance state without validation.
 */
package telvifen.tt.client.mixin;

import telvifen.tt.client.theme.interfaces.TCTPlayerScreenHandlerInterface;

import dev.emi.trinkets.TrinketPlayerScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * パネル表示状態とスクロール位置を保持し、トリンケットスロット上での
 * field_7795 アクションを field_7790 に置き換えてから内部のクリック処理へ渡す。
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin implements TCTPlayerScreenHandlerInterface {

    /**
     * Starts false, so a newly created handler reports the panel as hidden until
     * setTrinketsShow(true) is called.
     */
    @Unique
    private boolean trinketsTooltip$trinketsShow = false;

    /**
     * Starts at 0, and setScrollIndex stores any int, negatives included, without clamping.
     */
    @Unique
    private int trinketsTooltip$scrollIndex = 0;

    @Override public boolean getTrinketsShow() { return trinketsTooltip$trinketsShow; }
    @Override public void setTrinketsShow(boolean val) { trinketsTooltip$trinketsShow = val; }
    @Override public int getScrollIndex() { return trinketsTooltip$scrollIndex; }
    @Override public void setScrollIndex(int index) { trinketsTooltip$scrollIndex = index; }

    @Redirect(method = "method_7593",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1703;method_30010(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V"))
    private void trinketsTooltip$onSlotClick(class_1703 instance, int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The redirect replaces the original call, so the invoker call at the end is what actually
        // performs the click; only the action type can change here, and slot, button and player
        // pass through as given.
        class_1713 type = actionType;
        if (type == class_1713.field_7795 && trinketsTooltip$isTrinketSlot(slotIndex)) {
            type = class_1713.field_7790;
        }
        ((ScreenHandlerInvoker) instance).trinketsTooltip$internalOnSlotClick(slotIndex, button, type, player);
    }

    @Unique
    private boolean trinketsTooltip$isTrinketSlot(int slotIndex) {
        // The range is half-open: with a start of 46 and an end of 50, slots 46 to 49 count as
        // trinket slots and 50 does not.
        if ((Object) this instanceof TrinketPlayerScreenHandler tc) {
            return slotIndex >= tc.trinkets$getTrinketSlotStart() && slotIndex < tc.trinkets$getTrinketSlotEnd();
        }
        return false;
    }
}
