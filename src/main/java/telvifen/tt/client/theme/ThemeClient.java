/*
 * Lays out, draws and hit-tests the trinket panel of the player's inventory screen. Its only
 * per-screen state is the scroll index kept on the handler through
 * TCTPlayerScreenHandlerInterface. changePage, scrollRows and dragScrollbarTo store a raw index
 * through scrollTo. updateSlots then clamps it, writes it back, and moves and enables the slots
 * that drawBackground and getHoveredTrinketSlot read. ModConfig.scrollbar_mode, read on each call,
 * chooses between page buttons and a draggable thumb.
 */
package telvifen.tt.client.theme;

import telvifen.tt.TrinketsTooltip;
import telvifen.tt.client.mixin.SlotAccessor;
import telvifen.tt.client.theme.config.ModConfig;
import telvifen.tt.client.theme.interfaces.TCTPlayerScreenHandlerInterface;
import telvifen.tt.client.theme.interfaces.TCTSurvivalTrinketSlot;

import dev.emi.emi.api.EmiApi;
import dev.emi.trinkets.TrinketPlayerScreenHandler;
import dev.emi.trinkets.api.SlotType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1735;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.jetbrains.annotations.Nullable;

/**
 * Curios-style trinket panel left of the survival inventory. The scroll index is the first trinket slot
 * in a window of ROWS slots, moved by pages or, in scrollbar mode, by single slots. Positions are
 * relative to the inventory's origin.
 */
@Environment(EnvType.CLIENT)
public final class ThemeClient {
    public static final class_2960 CURIOS_BUTTON_TEXTURE = new class_2960(TrinketsTooltip.MOD_ID, "textures/gui/curios_button.png");
    public static final class_2960 CURIOS_BUTTON_OPEN = new class_2960(TrinketsTooltip.MOD_ID, "textures/gui/curios_button_open.png");
    /**
     * One 64×148 sheet holds all the art, read from v 0: the panel at u 0, the previous and next
     * buttons at u 32 and 40, and the thumb at u 48.
     */
    public static final class_2960 PANEL_TEXTURE = new class_2960(TrinketsTooltip.MOD_ID, "textures/gui/trinket_panel.png");
    /**
     * With COLUMN_Y 12 and ROW_HEIGHT 18, the seventh row starts at 12 + 6 × 18 = 120 and its slot
     * ends at 136, above the page buttons at 140.
     */
    public static final int ROWS = 7;
    private static final int PANEL_X = -32;
    private static final int PANEL_Y = 4;
    private static final int PANEL_WIDTH = 32;
    private static final int PANEL_HEIGHT = 148;
    private static final int PANEL_TEXTURE_WIDTH = 64;
    private static final int PANEL_TEXTURE_HEIGHT = 148;
    private static final int COLUMN_X = -25;
    private static final int COLUMN_Y = 12;
    private static final int ROW_HEIGHT = 18;
    private static final int SLOT_SIZE = 16;
    private static final int PREV_PAGE_X = -27;
    private static final int NEXT_PAGE_X = -17;
    private static final int PAGE_BUTTON_Y = 140;
    private static final int PAGE_BUTTON_SIZE = 8;
    private static final int PREV_PAGE_U = 32;
    private static final int NEXT_PAGE_U = 40;
    /**
     * The track spans x -6 to -2 and y 12 to 138, which is 126 pixels and leaves 126 - 15 = 111
     * pixels of thumb travel.
     */
    private static final int TRACK_X = -6;
    private static final int TRACK_WIDTH = 4;
    private static final int TRACK_TOP = 12;
    private static final int TRACK_BOTTOM = 138;
    private static final int THUMB_U = 48;
    private static final int THUMB_HEIGHT = 15;
    private static final String LOOKUP_MOD_ID = "emi";

    @Nullable
    private static SlotType lastNamedSlot;

    private ThemeClient() {}

    /**
     * Fills ModConfig's static fields; isScrollbarMode reads its field on every call, so a later
     * edit takes effect at once.
     */
    public static void init() {
        ModConfig.load();
    }

    public static boolean isScrollbarMode() {
        return ModConfig.scrollbar_mode;
    }

    /**
     * Size of the half-open slot range; it is 0 for any other handler, which makes every count >
     * ROWS check fail.
     */
    private static int trinketCount(TCTPlayerScreenHandlerInterface tcp) {
        if (!(tcp instanceof TrinketPlayerScreenHandler tch)) return 0;
        return tch.trinkets$getTrinketSlotEnd() - tch.trinkets$getTrinketSlotStart();
    }

    /** The last page's first slot, or in scrollbar mode the start of the last full window. */
    private static int maxScrollIndex(int count) {
        // In scrollbar mode 9 slots give 9 - 7 = 2. Page mode rounds down to a page start: 9 slots
        // give (8 / 7) × 7 = 7, 15 give 14, and 0 give 0 because -1 / 7 truncates to 0.
        if (isScrollbarMode()) return Math.max(0, count - ROWS);
        return Math.max(0, (count - 1) / ROWS * ROWS);
    }

    /**
     * Half-open: a point at exactly left + width or top + height is outside.
     */
    private static boolean isInside(double mouseX, double mouseY, int left, int top, int width, int height) {
        return mouseX >= left && mouseX < left + width && mouseY >= top && mouseY < top + height;
    }

    public static void updateSlots(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp) {
        updateSlots(slots, tcp, true);
    }

    /**
     * Enables only the slots inside the window while the panel is visible and shown, and moves those to
     * their row in the column. The scroll index is clamped first, so a shrinking range never leaves it
     * past the end.
     */
    public static void updateSlots(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp, boolean visible) {
        if (!(tcp instanceof TrinketPlayerScreenHandler tch)) return;
        int start = tch.trinkets$getTrinketSlotStart();
        int end = tch.trinkets$getTrinketSlotEnd();
        // For example, index 14 with 9 slots in page mode becomes 7, and a negative index becomes
        // 0.
        int scroll = Math.max(0, Math.min(tcp.getScrollIndex(), maxScrollIndex(end - start)));
        // Stored back so that drawBackground and the next scroll step start from the clamped
        // value.
        tcp.setScrollIndex(scroll);
        for (int i = start; i < end && i < slots.size(); i++) {
            class_1735 slot = slots.get(i);
            // With start 9 and scroll 7, slot 16 is row 0 and slot 9 is row -7, which is outside
            // the window.
            int row = i - start - scroll;
            boolean inWindow = row >= 0 && row < ROWS;
            if (slot instanceof TCTSurvivalTrinketSlot trinketSlot) trinketSlot.setEnabled(visible && tcp.getTrinketsShow() && inWindow);
            // Slots outside the window keep their last position, which can match a visible row's
            // position; only their disabled state sets them apart.
            if (inWindow) {
                ((SlotAccessor) slot).trinketsTooltip$setX(COLUMN_X);
                ((SlotAccessor) slot).trinketsTooltip$setY(COLUMN_Y + row * ROW_HEIGHT);
            }
        }
    }

    /** Page buttons are drawn only with more than one page, the scrollbar thumb only with more than ROWS slots. */
    public static void drawBackground(class_332 context, int x, int y, TCTPlayerScreenHandlerInterface tcp) {
        drawPanelPart(context, x + PANEL_X, y + PANEL_Y, 0, PANEL_WIDTH, PANEL_HEIGHT);
        int count = trinketCount(tcp);
        // This check also keeps count - ROWS positive for the division below.
        if (count <= ROWS) return;
        if (isScrollbarMode()) {
            // With 9 slots, index 1 gives 12 + 111 × 1 / 2 = 67 by integer division, and index 2
            // gives 123, whose thumb ends at the track bottom, 138.
            int thumbY = TRACK_TOP + (TRACK_BOTTOM - TRACK_TOP - THUMB_HEIGHT) * tcp.getScrollIndex() / (count - ROWS);
            drawPanelPart(context, x + TRACK_X, y + thumbY, THUMB_U, TRACK_WIDTH, THUMB_HEIGHT);
        } else {
            drawPanelPart(context, x + PREV_PAGE_X, y + PAGE_BUTTON_Y, PREV_PAGE_U, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE);
            drawPanelPart(context, x + NEXT_PAGE_X, y + PAGE_BUTTON_Y, NEXT_PAGE_U, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE);
        }
    }

    private static void drawPanelPart(class_332 context, int x, int y, int u, int width, int height) {
        context.method_25290(PANEL_TEXTURE, x, y, u, 0, width, height, PANEL_TEXTURE_WIDTH, PANEL_TEXTURE_HEIGHT);
    }

    public static boolean isMouseOverScrollbar(TCTPlayerScreenHandlerInterface tcp, double mouseX, double mouseY, int x, int y) {
        // The hit box is the whole track, not only the thumb.
        return isScrollbarMode() && trinketCount(tcp) > ROWS
                && isInside(mouseX, mouseY, x + TRACK_X, y + TRACK_TOP, TRACK_WIDTH, TRACK_BOTTOM - TRACK_TOP);
    }

    /** Maps mouseY linearly along the track to a scroll index from 0 to count - ROWS. */
    public static void dragScrollbarTo(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp, double mouseY, int y) {
        // Progress is not limited to 0..1. With 9 slots, y + 12 + 63 gives 0.5 × 2 = 1, while
        // points past either end give indices that updateSlots clamps to 0 or count - ROWS.
        double progress = (mouseY - y - TRACK_TOP) / (TRACK_BOTTOM - TRACK_TOP);
        scrollTo(slots, tcp, (int) Math.round(progress * (trinketCount(tcp) - ROWS)));
    }

    public static boolean isClickInPageButtons(TCTPlayerScreenHandlerInterface tcp, double mouseX, double mouseY, int x, int y) {
        return !isScrollbarMode() && trinketCount(tcp) > ROWS
                && (isInside(mouseX, mouseY, x + PREV_PAGE_X, y + PAGE_BUTTON_Y, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE)
                || isInside(mouseX, mouseY, x + NEXT_PAGE_X, y + PAGE_BUTTON_Y, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE));
    }

    public static boolean isClickInNextPage(double mouseX, int x) {
        // Tests x only, so it tells the buttons apart only for a point that isClickInPageButtons
        // accepted: previous covers [-27, -19) and next covers [-17, -9).
        return mouseX >= x + NEXT_PAGE_X;
    }

    public static void changePage(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp, int step) {
        // From index 7 with 9 slots, step 1 asks for 14, which updateSlots clamps back to 7.
        scrollTo(slots, tcp, tcp.getScrollIndex() + step * ROWS);
    }

    public static void scrollRows(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp, int step) {
        scrollTo(slots, tcp, tcp.getScrollIndex() + step);
    }

    /** updateSlots clamps the index to the first and last window. */
    private static void scrollTo(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp, int index) {
        // Stored unclamped because updateSlots reads the index back from tcp and clamps it there.
        tcp.setScrollIndex(index);
        updateSlots(slots, tcp);
    }

    public static boolean isScrolledInTrinkets(TCTPlayerScreenHandlerInterface tcp, double mouseX, double mouseY, int x, int y) {
        return isInside(mouseX, mouseY, x + PANEL_X, y + PANEL_Y, PANEL_WIDTH, PANEL_HEIGHT);
    }

    @Nullable
    public static class_1735 getHoveredTrinketSlot(class_2371<class_1735> slots, TCTPlayerScreenHandlerInterface tcp,
                                                   double mouseX, double mouseY, int x, int y) {
        if (!(tcp instanceof TrinketPlayerScreenHandler tch)) return null;
        for (int i = tch.trinkets$getTrinketSlotStart(); i < tch.trinkets$getTrinketSlotEnd() && i < slots.size(); i++) {
            class_1735 slot = slots.get(i);
            // Slots whose method_7682 is false are skipped, so a disabled trinket slot sitting at
            // a visible row's position never matches. Each slot is a 16-pixel box at its
            // field_7873/field_7872 offset.
            if (slot.method_7682() && isInside(mouseX, mouseY, x + slot.field_7873, y + slot.field_7872, SLOT_SIZE, SLOT_SIZE)) return slot;
        }
        return null;
    }

    /** Searches the recipe viewer for the slot's item tag; false when no viewer is installed. */
    public static boolean openSlotLookup(SlotType type) {
        // Checked on every call, so the result follows the mod list at the time of the click.
        if (!FabricLoader.getInstance().isModLoaded(LOOKUP_MOD_ID)) return false;
        // For example, group hand and name ring give #trinkets:hand/ring.
        EmiApi.setSearchText("#trinkets:" + type.getGroup() + "/" + type.getName());
        return true;
    }

    /** Trinkets' own lang key for the slot. */
    public static class_2561 getSlotName(SlotType type) {
        return class_2561.method_43471("trinkets.slot." + type.getGroup() + "." + type.getName());
    }

    /** Logs once each time the named slot changes, not on every frame. */
    public static void reportSlotNameDrawn(SlotType type, class_2561 name) {
        // Compared by reference, so moving to another slot and back logs again.
        if (type == lastNamedSlot) return;
        lastNamedSlot = type;
        TrinketsTooltip.LOGGER.debug("Showing slot name {}", name);
    }

    public static void toggleCuriosView() {
        // Acts only while the client's field_1755 is a class_490.
        if (!(class_310.method_1551().field_1755 instanceof class_490 screen)) return;
        TCTPlayerScreenHandlerInterface tcp = (TCTPlayerScreenHandlerInterface) screen.method_17577();
        tcp.setTrinketsShow(!tcp.getTrinketsShow());
        // Flipping the flag alone does not change which slots are enabled; updateSlots recomputes
        // that from the new flag.
        updateSlots(screen.method_17577().field_7761, tcp);
    }
}
