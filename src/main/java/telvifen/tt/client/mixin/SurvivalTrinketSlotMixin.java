/*
 * Overwrites method_7682 of Trinkets' SurvivalTrinketSlot, choosing the result by the screen
 * currently held in field_1755. It also adds a per-slot flag that can be set through
 * TCTSurvivalTrinketSlot. The flag takes part only in the class_490 branch; on other screens it
 * has no effect.
 */
package telvifen.tt.client.mixin;

import telvifen.tt.client.theme.interfaces.TCTPlayerScreenHandlerInterface;
import telvifen.tt.client.theme.interfaces.TCTSurvivalTrinketSlot;

import dev.emi.trinkets.SurvivalTrinketSlot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;

/**
 * トリンケットスロットの有効判定を上書きする。
 * インベントリ画面ではパネル表示中かつレシピ本が閉じていて、個別に有効なときだけ有効。
 * クリエイティブ画面では常に無効、それ以外は Trinkets 本来の判定に従う。
 */
@Environment(EnvType.CLIENT)
@Mixin(value = SurvivalTrinketSlot.class, remap = false, priority = 1500)
public abstract class SurvivalTrinketSlotMixin extends class_1735 implements TCTSurvivalTrinketSlot {

    /**
     * Defaults to true, so a slot follows the panel state alone until setEnabled(false) is called.
     */
    @Unique
    private boolean trinketsTooltip$enabled = true;

    private SurvivalTrinketSlotMixin(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    @Overwrite
    public boolean method_7682() {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen instanceof class_490 ins) {
            if (ins.method_17577() instanceof TCTPlayerScreenHandlerInterface tcp) {
                // All three checks must pass: method_2605 false, the panel shown, and this slot's
                // flag set. A class_490 whose handler lacks the interface falls through to false.
                return !ins.method_2659().method_2605() && tcp.getTrinketsShow() && trinketsTooltip$enabled;
            }
            return false;
        } else if (screen instanceof class_481) {
            return false;
        } else {
            return ((SurvivalTrinketSlot) (Object) this).isTrinketFocused();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        trinketsTooltip$enabled = enabled;
    }
}
