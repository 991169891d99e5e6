package dev.emi.trinkets;

/** Stand-in for Trinkets' TrinketPlayerScreenHandler: the half-open range of trinket slots. */
public interface TrinketPlayerScreenHandler {
    int trinkets$getTrinketSlotStart();
    int trinkets$getTrinketSlotEnd();
}
