/*
 * Runs the mod through Launch and checks the text it returns. act splits a command such as "click
 * 155 50" into words, and the answer lists draws, tooltips and enabled trinket slots as
 * index=item@x,y. The nine trinket slots are indices 9 to 17, so page mode starts at 0 or 7 and
 * the scrollbar index runs from 0 to 2. Before each test the config is deleted and reloaded, since
 * ModConfig's static fields would otherwise carry over between tests.
 */
package telvifen.tt;

import static org.junit.jupiter.api.Assertions.*;

import telvifen.tt.client.theme.config.ModConfig;
import telvifen.tt.client.theme.config.TrinketsTooltipConfig;
import telvifen.tt.client.theme.config.TrinketsTooltipConfigProvider;

import com.mrcrayfish.configured.api.IModConfig;
import com.mrcrayfish.configured.api.ModContext;
import dev.emi.emi.api.EmiApi;
import dev.emi.trinkets.SurvivalTrinketSlot;
import dev.emi.trinkets.api.TrinketsApi;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launch;

/** Drives the mod as the start does: inventory at (125, 37), button at (151, 45), slot column at x 100. */
class TrinketsTooltipTest {
    /**
     * This is the path ModConfig uses: FabricLoader's config folder plus FILE_NAME, relative to
     * the working directory.
     */
    private static final Path CONFIG = Path.of("config/trinkets-tooltip.json");
    private class_1657 player;

    @BeforeEach
    void start() throws IOException {
        // The file is removed and ModConfig reset before Launch.start, so the mod starts from the
        // defaults.
        Files.deleteIfExists(CONFIG);
        ModConfig.load();
        Launch.start();
        player = class_310.method_1551().field_1724;
    }

    private static String act(String line) {
        return Launch.act(line.split(" "));
    }

    @Test
    void entryPointsLogLoadingAndReadTheConfigAndMixinsAddTheButton() throws IOException {
        // Written before Launch.load so that the entry point's config load sees scrollbar mode
        // turned on.
        Files.writeString(CONFIG, "{\"scrollbar_mode\": true}");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The loading message goes to standard error; the finally block restores it even if
        // loading throws.
        System.setErr(new PrintStream(log, true));
        try {
            Launch.load();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Trinkets Tooltip loaded"));
        assertTrue(ModConfig.scrollbar_mode);
        assertTrue(act("render 0 0").contains("curios_button.png at 151,45 uv 0,0"));
    }

    @Test
    void curiosButtonShowsAndHidesThePanel() {
        // The first click on the button shows the panel, with slot 9 at 125 - 25, 37 + 12.
        assertTrue(act("click 155 50").contains("9=gold_ring@100,49"));
        assertTrue(act("render 0 0").contains("curios_button_open.png at 151,45"));
        // Hovering the button draws it from v 14 instead of v 0.
        assertTrue(act("render 155 50").contains("curios_button.png at 151,45 uv 0,14"));
        assertTrue(act("click 155 50").endsWith("slots:"));
    }

    @Test
    void panelEnablesItsWindowOnlyWhileTheRecipeBookIsClosedAndNotInCreative() {
        act("click 155 50");
        String frame = act("render 0 0");
        // The panel sits at 125 - 32, 37 + 4, and the last visible row, slot 15, sits at 37 + 12 +
        // 6 × 18 = 157.
        assertTrue(frame.contains("trinket_panel.png at 93,41 uv 0,0") && frame.endsWith("15=air@100,157"));
        // With the recipe book open, nothing of the panel is drawn and no trinket slot is enabled.
        act("book");
        frame = act("render 0 0");
        assertFalse(frame.contains("trinket_panel") || frame.contains("gold_ring"));
        assertTrue(frame.endsWith("slots:"));
        act("book");
        assertTrue(act("screen creative").endsWith("slots:"));
        // With no screen open, slot 9 is enabled only through its focused flag.
        class_310.method_1551().field_1755 = null;
        SurvivalTrinketSlot slot = (SurvivalTrinketSlot) player.field_7498.field_7761.get(9);
        assertFalse(slot.method_7682());
        slot.focused = true;
        assertTrue(slot.method_7682());
    }

    @Test
    void pageButtonsAndWheelMoveByPagesAndClampAtBothEnds() {
        act("click 155 50");
        // The next button sits at 125 - 17, 37 + 140 and is drawn from u 40.
        assertTrue(act("render 0 0").contains("trinket_panel.png at 108,177 uv 40,0"));
        // 110,180 falls in the next button, which covers x 108 to 116. Nine slots give a last page
        // start of (8 / 7) × 7 = 7, so slots 16 and 17 fill rows 0 and 1.
        assertTrue(act("click 110 180").endsWith("slots: 16=leather_belt@100,49 17=air@100,67"));
        // The wheel stays at index 7 past the last page, and wheel 1 returns to 0.
        assertTrue(act("scroll 100 60 -1").endsWith("slots: 16=leather_belt@100,49 17=air@100,67"));
        assertTrue(act("scroll 100 60 1").contains("slots: 9=gold_ring@100,49"));
        // 100,180 hits the previous button, which covers x 98 to 106, and the index stays at 0.
        assertTrue(act("click 100 180").contains("slots: 9=gold_ring@100,49"));
        // x 200 is outside the panel, which covers x 93 to 125, so the wheel event is not
        // consumed.
        assertTrue(act("scroll 200 60 -1").startsWith("consumed: false"));
    }

    @Test
    void scrollbarDragAndWheelMoveBySlotsAndClamp() {
        act("config scrollbar_mode true");
        act("click 155 50");
        // The thumb at index 0 is drawn at 125 - 6, 37 + 12, from u 48.
        assertTrue(act("render 0 0").contains("trinket_panel.png at 119,49 uv 48,0"));
        act("click 120 50");
        // (200 - 37 - 12) / 126 ≈ 1.2, and times 2 this rounds to 2, the largest index, so slot 11
        // is on top.
        assertTrue(act("drag 120 200").contains("slots: 11=air@100,49"));
        act("release 120 200");
        assertTrue(act("drag 120 50").startsWith("consumed: false"));
        // The wheel steps by one slot, from 2 to 1.
        assertTrue(act("scroll 100 60 1").contains("slots: 10=air@100,49"));
        // Two steps go from 1 to 2 and then to 3, which is clamped back to 2.
        act("scroll 100 60 -1");
        assertTrue(act("scroll 100 60 -1").contains("slots: 11=air@100,49"));
    }

    @Test
    void emptyTrinketSlotShowsItsNameOnlyWithAnEmptyCursor() {
        act("click 155 50");
        // 105,70 lies in row 1, y 67 to 83, the empty slot 10, so its name is shown.
        assertTrue(act("render 105 70").contains("tooltip trinkets.slot.hand.ring at 105,70"));
        // Slot 9 holds the gold ring, so no name is shown there.
        assertFalse(act("render 105 52").contains("\ntooltip"));
        // Afterwards the cursor is no longer empty, and the empty slot shows no name.
        act("click 137 183");
        assertFalse(act("render 105 70").contains("\ntooltip"));
    }

    @Test
    void clickOnEmptyTrinketSlotSearchesTheSlotTagOnlyWhenEmiIsInstalled() throws IOException {
        act("click 155 50");
        act("click 105 70");
        assertNotEquals("#trinkets:hand/ring", EmiApi.getSearchText());
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // The added mods make isModLoaded("emi") true, because the loader reads fabric.mod.json
        // files from the context class loader on each call; the finally block restores that
        // loader.
        Launch.addMods("../stubs/emi");
        try {
            act("click 105 70");
            assertEquals("#trinkets:hand/ring", EmiApi.getSearchText());
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    @Test
    void renderToggleIconWinsOverTheSlotAndFlipsTheSavedKey() throws IOException {
        act("click 155 50");
        // 112,50 is inside slot 9, but the render toggle icon takes the hover, so its tooltip
        // shows and there is no slot highlight.
        String frame = act("render 112 50");
        assertTrue(frame.contains("tooltip gui.trinkets-tooltip.toggle_render") && !frame.contains("highlight"));
        // The click flips the setting, and the ring stays in slot 9.
        assertTrue(act("click 112 50").contains("cursor: air; enabled trinket slots: 9=gold_ring"));
        assertEquals(Set.of("hand/ring#0"), ModConfig.render_disabled_slots);
        assertTrue(Files.readString(CONFIG).contains("hand/ring#0"));
        assertTrue(act("render 0 0").contains("render_toggle.png at 110,48 uv 0,0"));
        // A second click removes the key and saves the file again.
        act("click 112 50");
        assertFalse(Files.readString(CONFIG).contains("hand/ring#0"));
    }

    @Test
    void thirdPersonSkipsHiddenSlotsOfTheLocalPlayerOnly() {
        ModConfig.setRenderDisabled("hand/ring#0", true);
        String rendered = act("body");
        // The local player's ring is skipped while its other trinkets render; another entity's
        // ring still renders.
        assertTrue(rendered.contains("top_hat on Player") && !rendered.contains("gold_ring on Player"));
        assertTrue(rendered.contains("gold_ring on Other"));
    }

    @Test
    void firstPersonArmSkipsHiddenSlotsOnlyWhileTheArmRenders() {
        ModConfig.setRenderDisabled("hand/ring#0", true);
        assertTrue(act("arm").startsWith("rendered [top_hat on Player, amulet on Player, leather_belt on Player]"));
        List<String> visited = new ArrayList<>();
        // Afterwards the component still yields all 9 stacks, so the skip holds only during the
        // arm render.
        TrinketsApi.getTrinketComponent(player).orElseThrow().forEach((reference, stack) -> visited.add(stack.toString()));
        assertEquals(9, visited.size());
    }

    @Test
    void throwActsAsPickupOnTrinketSlotsOnlyBothEndsIncluded() {
        // Slot 0 is not a trinket slot, so the throw empties it and the cursor stays empty.
        assertTrue(act("throw 0").contains("cursor: air") && player.field_7514.method_5438(0).method_7960());
        assertTrue(act("throw 9").contains("cursor: gold_ring"));
        // The ring from slot 9 is set into the empty slot 17 as a pickup would, emptying the
        // cursor; a throw would have left the ring on the cursor.
        assertTrue(act("throw 17").contains("cursor: air"));
    }

    @Test
    void configuredGetsOnlyThisModsConfigAndAnEditIsAppliedAndSaved() throws IOException {
        List<IModConfig> configs = Launch.configs();
        assertEquals(List.of(TrinketsTooltipConfig.get()), configs);
        // The provider returns nothing for another mod id.
        assertTrue(new TrinketsTooltipConfigProvider().getConfigurationsForMod(new ModContext("other")).isEmpty());
        configs.get(0).setValue("scrollbar_mode", true);
        act("click 155 50");
        // The edit applies at once, with the thumb drawn from u 48, and is written to the file.
        assertTrue(act("render 0 0").contains("uv 48,0"));
        assertTrue(Files.readString(CONFIG).contains("\"scrollbar_mode\": true"));
    }

    @Test
    void missingOrUnreadableConfigLeavesTheDefaults() throws IOException {
        ModConfig.setRenderDisabled("hand/ring#0", true);
        Files.writeString(CONFIG, "{broken");
        // Unreadable JSON resets the set stored just before rather than keeping it.
        ModConfig.load();
        assertTrue(ModConfig.render_disabled_slots.isEmpty());
        Files.delete(CONFIG);
        ModConfig.load();
        assertTrue(ModConfig.render_disabled_slots.isEmpty() && !ModConfig.scrollbar_mode);
    }
}
