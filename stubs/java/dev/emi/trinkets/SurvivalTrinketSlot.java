package dev.emi.trinkets;

import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketInventory;

import net.minecraft.class_1735;

/** Stand-in for Trinkets' SurvivalTrinketSlot: enabled while its group is focused, which the host sets. */
public class SurvivalTrinketSlot extends class_1735 implements TrinketSlot {
    public boolean focused;

    public SurvivalTrinketSlot(TrinketInventory inventory, int index, int x, int y) { super(inventory, index, x, y); }

    public boolean isTrinketFocused() { return focused; }
    @Override public boolean method_7682() { return isTrinketFocused(); }
    @Override public SlotType getType() { return ((TrinketInventory) field_7871).getSlotType(); }
}
