package dev.emi.trinkets.api;

/** Stand-in for Trinkets' SlotType: a slot name in a group, and how many of it an entity has. */
public class SlotType {
    private final String group;
    private final String name;
    private final int amount;

    public SlotType(String group, String name, int amount) {
        this.group = group;
        this.name = name;
        this.amount = amount;
    }

    public String getGroup() { return group; }
    public String getName() { return name; }
    public int getAmount() { return amount; }
}
