package dev.emi.trinkets.api;

/** Stand-in for Trinkets' TrinketInventory: the stacks of one slot type. */
public class TrinketInventory extends net.minecraft.class_1277 {
    private final SlotType slotType;

    public TrinketInventory(SlotType slotType) {
        super(slotType.getAmount());
        this.slotType = slotType;
    }

    public SlotType getSlotType() { return slotType; }
}
