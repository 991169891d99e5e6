/*
 * Adds a trinket panel to handled screens by injecting into their init, drawing, input and hover
 * hooks; each hook returns early unless init recorded that the screen is a class_490. Init adds a
 * CuriosPanelButton and lays out the slots, then every frame the slot layout is refreshed first,
 * the panel background is drawn after method_2389, and the slot-name tooltip is drawn in
 * method_2380. Left clicks are tried in a fixed order: render toggle icon, scrollbar, page
 * buttons, then slot lookup. The scrollerDragging flag carries a scrollbar grab from the click
 * through drag events until a mouse release. Whether the panel is shown is read from the screen
 * handler cast to TCTPlayerScreenHandlerInterface.
 */
package telvifen.tt.client.mixin;

import telvifen.tt.client.theme.CuriosPanelButton;
import telvifen.tt.client.theme.ThemeClient;
import telvifen.tt.client.theme.TrinketRenderToggle;
import telvifen.tt.client.theme.interfaces.TCTPlayerScreenHandlerInterface;

import dev.emi.trinkets.TrinketSlot;
import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketInventory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies to every class_465 screen, so each hook first checks trinketsTooltip$inventoryScreen and only
 * class_490 screens get the trinket panel.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin<T extends class_1703> extends class_437 implements class_3936<T> {

    @Shadow @Final protected T field_2797;
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;

    /**
     * Set only at the tail of init and false before it, so hooks that fire before init do nothing.
     */
    @Unique
    private boolean trinketsTooltip$inventoryScreen = false;

    /**
     * True from a click that lands on the scrollbar until the next mouse release; drag events only
     * move the scrollbar while it is set.
     */
    @Unique
    private boolean trinketsTooltip$scrollerDragging = false;

    private HandledScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Short-circuits on the flag so the cast to class_490 is only made on screens that are one; on
     * any other screen it reports false.
     */
    @Unique
    private boolean trinketsTooltip$isRecipeBookOpen() {
        return this.trinketsTooltip$inventoryScreen && ((class_490) (Object) this).method_2659().method_2605();
    }

    /**
     * The handler must implement TCTPlayerScreenHandlerInterface or this cast throws
     * ClassCastException; every caller reaches it only after the class_490 check.
     */
    @Unique
    private TCTPlayerScreenHandlerInterface trinketsTooltip$getTcp() {
        return (TCTPlayerScreenHandlerInterface) this.field_2797;
    }

    /**
     * Passes the handler's slot list and the screen origin (field_2776 as x, field_2800 as y) to
     * TrinketRenderToggle; null means no toggle icon is under the point.
     */
    @Unique
    @Nullable
    private class_1735 trinketsTooltip$getHoveredRenderToggle(double mouseX, double mouseY) {
        return TrinketRenderToggle.getHoveredIcon(this.field_2797.field_7761, this.trinketsTooltip$getTcp(), mouseX, mouseY, this.field_2776, this.field_2800);
    }

    @Inject(
            at = @At("TAIL"),
            method = "method_25426"
    )
    private void trinketsTooltip$init(CallbackInfo ci) {
        // Recomputed on each init so every later hook can test a boolean instead of the screen
        // type.
        this.trinketsTooltip$inventoryScreen = (Object) this instanceof class_490;
        if (!this.trinketsTooltip$inventoryScreen) return;
        // The button sits 26 right and 8 down from the screen origin, 14 by 14 pixels, and
        // receives the handler interface.
        this.method_37063(new CuriosPanelButton(this.field_2776 + 26, this.field_2800 + 8, 14, 14, this.trinketsTooltip$getTcp()));
        // Uses the two-argument updateSlots so slots are laid out before the first frame; the
        // per-frame hook calls the three-argument form.
        ThemeClient.updateSlots(this.field_2797.field_7761, this.trinketsTooltip$getTcp());
    }

    @Inject(
            at = @At("HEAD"),
            method = "method_25394"
    )
    private void trinketsTooltip$updateSlots(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!this.trinketsTooltip$inventoryScreen) return;
        // Runs at the head of every frame, before anything is drawn, passing false as the third
        // argument while the recipe book is open.
        ThemeClient.updateSlots(this.field_2797.field_7761, this.trinketsTooltip$getTcp(), !this.trinketsTooltip$isRecipeBookOpen());
    }

    @Inject(
            method = "method_25394",
            at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/class_465;method_2389(Lnet/minecraft/class_332;FII)V")
    )
    private void trinketsTooltip$renderPanel(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!this.trinketsTooltip$inventoryScreen) return;
        // The background is drawn only when the panel is shown and the recipe book is closed,
        // right after the method_2389 call returns.
        if (!this.trinketsTooltip$isRecipeBookOpen() && this.trinketsTooltip$getTcp().getTrinketsShow()) {
            ThemeClient.drawBackground(context, this.field_2776, this.field_2800, this.trinketsTooltip$getTcp());
        }
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void trinketsTooltip$mouseClickedHead(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (!this.trinketsTooltip$inventoryScreen) return;
        TCTPlayerScreenHandlerInterface tcp = this.trinketsTooltip$getTcp();
        // Only button 0 with the panel shown and the recipe book closed is intercepted; everything
        // else falls through to the inherited click handling.
        if (button != 0 || !tcp.getTrinketsShow() || this.trinketsTooltip$isRecipeBookOpen()) return;

        class_1735 toggle = this.trinketsTooltip$getHoveredRenderToggle(mouseX, mouseY);
        // A toggle hit flips that slot's render state and consumes the click, so the original
        // handler never sees it.
        if (toggle != null) {
            TrinketRenderToggle.toggle(toggle);
            cir.setReturnValue(true);
            return;
        }

        // Starts a drag and moves the scrollbar to the click's y at once, so a click without any
        // movement still repositions it.
        if (ThemeClient.isMouseOverScrollbar(tcp, mouseX, mouseY, this.field_2776, this.field_2800)) {
            this.trinketsTooltip$scrollerDragging = true;
            ThemeClient.dragScrollbarTo(this.field_2797.field_7761, tcp, mouseY, this.field_2800);
            cir.setReturnValue(true);
            return;
        }

        if (ThemeClient.isClickInPageButtons(tcp, mouseX, mouseY, this.field_2776, this.field_2800)) {
            // Which page button was hit is decided from mouseX relative to the screen's x alone;
            // next gives step +1, otherwise -1.
            boolean next = ThemeClient.isClickInNextPage(mouseX, this.field_2776);
            ThemeClient.changePage(this.field_2797.field_7761, tcp, next ? 1 : -1);
            cir.setReturnValue(true);
            return;
        }

        // Slot lookup is only tried when method_34255().method_7960() holds; otherwise the click
        // goes to the original handler.
        if (!this.field_2797.method_34255().method_7960()) return;
        class_1735 slot = ThemeClient.getHoveredTrinketSlot(this.field_2797.field_7761, tcp, mouseX, mouseY, this.field_2776, this.field_2800);
        // A null or non-trinket slot fails the instanceof pattern, and a TrinketSlot where
        // method_7681 is true is also skipped.
        if (!(slot instanceof TrinketSlot trinketSlot) || slot.method_7681()) return;

        SlotType type = trinketSlot.getType();
        // The click is consumed only when openSlotLookup reports true; a null type or a false
        // result lets the original handler run.
        if (type != null && ThemeClient.openSlotLookup(type)) cir.setReturnValue(true);
    }

    @Inject(
            method = "method_2385",
            at = @At("HEAD"),
            cancellable = true
    )
    private void trinketsTooltip$drawSlot(class_332 context, class_1735 slot, CallbackInfo ci) {
        if (!this.trinketsTooltip$inventoryScreen) return;
        // With the recipe book open and the panel on, trinket slots are not drawn at all, matching
        // the background, which is also skipped in that state.
        if (this.trinketsTooltip$isRecipeBookOpen() && this.trinketsTooltip$getTcp().getTrinketsShow() && slot instanceof TrinketSlot) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_2385",
            at = @At("TAIL")
    )
    private void trinketsTooltip$drawRenderToggle(class_332 context, class_1735 slot, CallbackInfo ci) {
        // Not reached for slots cancelled by the head hook, since cancelling returns before the
        // tail; it applies to every slot backed by a TrinketInventory, whether or not the panel is
        // shown.
        if (!this.trinketsTooltip$inventoryScreen || !(slot.field_7871 instanceof TrinketInventory)) return;
        TrinketRenderToggle.drawIcon(context, slot);
    }

    @Inject(
            method = "method_2387",
            at = @At("HEAD"),
            cancellable = true
    )
    private void trinketsTooltip$isPointOverSlot(class_1735 slot, double pointX, double pointY, CallbackInfoReturnable<Boolean> cir) {
        // Only slots where method_7682 is true and whose inventory is a TrinketInventory are
        // checked; all others keep the original hit test.
        if (!this.trinketsTooltip$inventoryScreen || !slot.method_7682() || !(slot.field_7871 instanceof TrinketInventory)) return;
        // A point over the toggle icon reports false, so the slot does not count as under that
        // point while the icon is hovered.
        if (TrinketRenderToggle.isMouseOverIcon(slot, pointX, pointY, this.field_2776, this.field_2800)) cir.setReturnValue(false);
    }

    @Inject(
            method = "method_2380",
            at = @At("HEAD")
    )
    private void trinketsTooltip$drawSlotName(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        // The slot-name tooltip appears only with the recipe book closed, the panel on and
        // method_34255().method_7960() true.
        if (!this.trinketsTooltip$inventoryScreen || this.trinketsTooltip$isRecipeBookOpen()) return;
        if (!this.trinketsTooltip$getTcp().getTrinketsShow() || !this.field_2797.method_34255().method_7960()) return;

        class_1735 toggle = this.trinketsTooltip$getHoveredRenderToggle(mouseX, mouseY);
        // A hovered toggle icon shows the fixed TOOLTIP text instead of a slot name and returns
        // before the slot lookup.
        if (toggle != null) {
            context.method_51438(this.field_22793, TrinketRenderToggle.TOOLTIP, mouseX, mouseY);
            return;
        }

        class_1735 slot = ThemeClient.getHoveredTrinketSlot(this.field_2797.field_7761, this.trinketsTooltip$getTcp(), mouseX, mouseY, this.field_2776, this.field_2800);
        if (!(slot instanceof TrinketSlot trinketSlot) || slot.method_7681()) return;

        SlotType type = trinketSlot.getType();
        if (type == null) return;

        class_2561 slotName = ThemeClient.getSlotName(type);
        // reportSlotNameDrawn receives the same text that is drawn on the next line.
        ThemeClient.reportSlotNameDrawn(type, slotName);
        context.method_51438(this.field_22793, slotName, mouseX, mouseY);
    }

    @Inject(method = "method_25403", at = @At("HEAD"), cancellable = true)
    private void trinketsTooltip$mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
        // Acts only during a scrollbar drag; if the panel was hidden meanwhile, the drag is
        // dropped and the event passes through unconsumed.
        if (!this.trinketsTooltip$scrollerDragging) return;
        if (!this.trinketsTooltip$inventoryScreen || !this.trinketsTooltip$getTcp().getTrinketsShow()) {
            this.trinketsTooltip$scrollerDragging = false;
            return;
        }
        // Each drag event repositions by the absolute mouseY rather than deltaY, so the scrollbar
        // follows the cursor.
        ThemeClient.dragScrollbarTo(this.field_2797.field_7761, this.trinketsTooltip$getTcp(), mouseY, this.field_2800);
        cir.setReturnValue(true);
    }

    @Inject(method = "method_25406", at = @At("HEAD"))
    private void trinketsTooltip$mouseReleased(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Any button release ends a drag, and the release is not consumed, so the original
        // handling still runs.
        this.trinketsTooltip$scrollerDragging = false;
    }

    /**
     * Scrolls outside the trinket area go to the inherited handling. Scrolling up
     * moves back: amount 1.0 gives step -1. A zero amount is still consumed.
     */
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Declared directly in the mixin, so it replaces method_25401 in the target; each super
        // call keeps the inherited behaviour where the panel cannot scroll.
        if (!this.trinketsTooltip$inventoryScreen || this.trinketsTooltip$isRecipeBookOpen() || !this.trinketsTooltip$getTcp().getTrinketsShow()) return super.method_25401(mouseX, mouseY, amount);
        if (!ThemeClient.isScrolledInTrinkets(this.trinketsTooltip$getTcp(), mouseX, mouseY, this.field_2776, this.field_2800)) return super.method_25401(mouseX, mouseY, amount);
        if (amount != 0) {
            TCTPlayerScreenHandlerInterface tcp = this.trinketsTooltip$getTcp();
            int step = amount > 0 ? -1 : 1;
            // Scrollbar mode moves by rows, otherwise by whole pages; amounts 1.0 and 3.0 both
            // give step -1, since only the sign is used.
            if (ThemeClient.isScrollbarMode()) ThemeClient.scrollRows(this.field_2797.field_7761, tcp, step);
            else ThemeClient.changePage(this.field_2797.field_7761, tcp, step);
        }
        return true;
    }
}
