/*
 * Collects static helpers that decide which trinkets are drawn on the local player and which
 * toggle icons the inventory shows. Every decision reduces to a string key of the form
 * group/name#index, looked up in ModConfig.render_disabled_slots. The toggle method flips a key's
 * membership through ModConfig.setRenderDisabled, and the render filter, the consumer wrapper and
 * the icon drawing all read that same set. Code drawing the first-person arm brackets that work
 * with beginFirstPersonArm and endFirstPersonArm, so shouldFilterFirstPerson can tell whether
 * filtering applies on the current thread.
 */
package telvifen.tt.client.theme;

import telvifen.tt.TrinketsTooltip;
import telvifen.tt.client.theme.config.ModConfig;
import telvifen.tt.client.theme.interfaces.TCTPlayerScreenHandlerInterface;

import dev.emi.trinkets.TrinketPlayerScreenHandler;
import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketsApi;
import dev.emi.trinkets.api.client.TrinketRendererRegistry;

import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

import org.jetbrains.annotations.Nullable;

/**
 * トリンケット個別のレンダー表示/非表示 toggle の共通ロジック。
 * キー生成、描画フィルタ、トグルアイコンの配置・判定・描画を静的メソッドとしてまとめる。
 */
@Environment(EnvType.CLIENT)
public final class TrinketRenderToggle {
    // --- アイコン定数 ---
    public static final class_2960 TEXTURE = new class_2960(TrinketsTooltip.MOD_ID, "textures/gui/render_toggle.png");
    /**
     * The icon is 8 by 8 inside a 16 by 8 sheet: u = 0 is the disabled half and u = 8 the enabled
     * half.
     */
    public static final int SIZE = 8;
    private static final int TEXTURE_WIDTH = 16;
    private static final int TEXTURE_HEIGHT = 8;
    private static final int ENABLED_U = 8;
    private static final int DISABLED_U = 0;
    /**
     * The icon sits at the slot's x + 10 and y - 1, so a slot at (80, 8) puts the icon's top-left
     * at (90, 7) relative to the screen origin.
     */
    private static final int ICON_OFFSET_X = 10;
    private static final int ICON_OFFSET_Y = -1;
    public static final class_2561 TOOLTIP = class_2561.method_43471("gui.trinkets-tooltip.toggle_render");

    private TrinketRenderToggle() {}

    /** スロット種別とインデックスから文字列キー（group/name#index 形式）を作る。 */
    public static String key(SlotType type, int index) {
        // For a group "hand", name "ring" and index 0, the key is "hand/ring#0".
        return type.getGroup() + "/" + type.getName() + "#" + index;
    }

    public static String key(SlotReference reference) {
        return key(reference.inventory().getSlotType(), reference.index());
    }

    /** スロットからキーを引く。トリンケットスロットでなければ null。 */
    @Nullable
    public static String key(class_1735 slot) {
        if (slot.field_7871 instanceof TrinketInventory inv) {
            // Keys built from a slot match keys built from a SlotReference only when method_34266
            // equals the reference's index.
            return key(inv.getSlotType(), slot.method_34266());
        }
        return null;
    }

    public static boolean isRendered(SlotReference reference) {
        return !ModConfig.render_disabled_slots.contains(key(reference));
    }

    public static boolean isRendered(class_1735 slot) {
        String k = key(slot);
        // A null key means the slot is not a trinket slot, and such a slot counts as rendered.
        return k == null || !ModConfig.render_disabled_slots.contains(k);
    }

    public static void toggle(class_1735 slot) {
        String k = key(slot);
        if (k == null) return;
        // Flips membership: an absent key becomes disabled, and a present key is enabled again.
        ModConfig.setRenderDisabled(k, !ModConfig.render_disabled_slots.contains(k));
    }

    /** ローカルプレイヤーで、非表示指定があるときだけフィルタする。 */
    public static boolean shouldFilter(class_1309 entity) {
        // An empty set skips filtering entirely, so the stock renderer runs whenever nothing is
        // hidden.
        return entity == class_310.method_1551().field_1724 && !ModConfig.render_disabled_slots.isEmpty();
    }

    /**
     * 非表示指定されていないトリンケットだけを、個別にレンダラーを呼び出して描画する。
     */
    public static void renderFiltered(class_1309 entity,
                                     class_583<? extends class_1309> contextModel,
                                     class_4587 matrices, class_4597 vertexConsumers, int light,
                                     float limbAngle, float limbDistance, float tickDelta,
                                     float animationProgress, float headYaw, float headPitch) {
        TrinketsApi.getTrinketComponent(entity).ifPresent(component -> component.forEach((ref, stack) -> {
            // Empty stacks and hidden slots are skipped before the renderer lookup, and items
            // without a registered renderer draw nothing.
            if (stack.method_7960() || !isRendered(ref)) return;
            TrinketRendererRegistry.getRenderer(stack.method_7909()).ifPresent(renderer -> {
                // The push and pop around each renderer keep one trinket's transforms from leaking
                // into the next.
                matrices.method_22903();
                renderer.render(stack, ref, contextModel, matrices, vertexConsumers, light,
                        entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
                matrices.method_22909();
            });
        }));
    }

    // === 一人称アーム描画中のフィルタ判定 ===

    private static int firstPersonArmDepth = 0;
    // 一人称アーム描画中のスレッドを記録する。
    private static Thread firstPersonArmThread = null;

    public static void beginFirstPersonArm() {
        // The thread is recorded only on the outermost begin. For example, begin, begin, end
        // leaves the depth at 1 and keeps the thread, and the final end clears it; an extra end at
        // depth 0 is ignored.
        if (firstPersonArmDepth == 0) firstPersonArmThread = Thread.currentThread();
        firstPersonArmDepth++;
    }

    public static void endFirstPersonArm() {
        if (firstPersonArmDepth > 0) firstPersonArmDepth--;
        if (firstPersonArmDepth == 0) firstPersonArmThread = null;
    }

    public static boolean shouldFilterFirstPerson(class_1309 entity) {
        // All four checks must hold, so a different thread asking during arm drawing gets false.
        return firstPersonArmDepth > 0
                && Thread.currentThread() == firstPersonArmThread
                && entity == class_310.method_1551().field_1724
                && !ModConfig.render_disabled_slots.isEmpty();
    }

    /** 非表示指定されたスロットを飛ばすよう consumer を包む。 */
    public static BiConsumer<SlotReference, class_1799> hideDisabledSlots(BiConsumer<SlotReference, class_1799> consumer) {
        return (ref, stack) -> {
            // Hidden slots are dropped before the wrapped consumer sees them; visible ones pass
            // through with the same arguments.
            if (isRendered(ref)) consumer.accept(ref, stack);
        };
    }

    // --- アイコンレイアウト ---
    public static int getIconX(class_1735 slot) { return slot.field_7873 + ICON_OFFSET_X; }
    public static int getIconY(class_1735 slot) { return slot.field_7872 + ICON_OFFSET_Y; }

    public static boolean isMouseOverIcon(class_1735 slot, double mouseX, double mouseY, int guiX, int guiY) {
        // Icon positions are relative to the screen origin, so guiX and guiY are added. The bounds
        // are half-open: a point at ix + 8 is outside.
        int ix = guiX + getIconX(slot);
        int iy = guiY + getIconY(slot);
        return mouseX >= ix && mouseX < ix + SIZE && mouseY >= iy && mouseY < iy + SIZE;
    }

    /** カーソル下のトリンケットスロットのトグルアイコンを返す（無ければnull）。 */
    @Nullable
    public static class_1735 getHoveredIcon(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp,
                                     double mouseX, double mouseY, int guiX, int guiY) {
        if (!(tcp instanceof TrinketPlayerScreenHandler tch)) return null;
        // The loop stops at whichever comes first, the trinket range end or the list size. Only
        // slots whose method_7682 is true are tested, and the first hit wins.
        for (int i = tch.trinkets$getTrinketSlotStart(); i < tch.trinkets$getTrinketSlotEnd() && i < slots.size(); i++) {
            class_1735 slot = slots.get(i);
            if (slot.method_7682() && isMouseOverIcon(slot, mouseX, mouseY, guiX, guiY)) return slot;
        }
        return null;
    }

    /** トグルアイコンを描画する（表示中と非表示で U を切り替える）。 */
    public static void drawIcon(class_332 ctx, class_1735 slot) {
        // Chooses the enabled or disabled half of the sheet; non-trinket slots always get the
        // enabled half.
        int iconU = isRendered(slot) ? ENABLED_U : DISABLED_U;
        ctx.method_25290(TEXTURE, getIconX(slot), getIconY(slot), iconU, 0, SIZE, SIZE, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }
}
