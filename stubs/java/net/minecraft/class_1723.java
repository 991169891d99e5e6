package net.minecraft;

import dev.emi.trinkets.SurvivalTrinketSlot;
import dev.emi.trinkets.TrinketPlayerScreenHandler;
import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketsApi;

/** Stand-in for Minecraft's PlayerScreenHandler as Trinkets extends it: the hotbar, then the trinket slots. */
public class class_1723 extends class_1703 implements TrinketPlayerScreenHandler {
    private final int trinketSlotStart;
    private final int trinketSlotEnd;

    public class_1723(class_1657 player) {
        // Only the hotbar, as slots 0 to 8; the game puts crafting, armor and main inventory
        // first, with the hotbar at 36.
        for (int i = 0; i < 9; i++) method_7621(new class_1735(player.field_7514, i, 8 + i * 18, 142));
        trinketSlotStart = field_7761.size();
        for (TrinketInventory inventory : TrinketsApi.getTrinketComponent(player).orElseThrow().inventories) {
            for (int i = 0; i < inventory.method_5439(); i++) method_7621(new SurvivalTrinketSlot(inventory, i, 77, 8));
        }
        trinketSlotEnd = field_7761.size();
    }

    @Override public int trinkets$getTrinketSlotStart() { return trinketSlotStart; }
    @Override public int trinkets$getTrinketSlotEnd() { return trinketSlotEnd; }
}
