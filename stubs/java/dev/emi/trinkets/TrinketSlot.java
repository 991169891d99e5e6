package dev.emi.trinkets;

/** Stand-in for Trinkets' TrinketSlot. */
public interface TrinketSlot {
    dev.emi.trinkets.api.SlotType getType();
}
