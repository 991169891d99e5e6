package net.minecraft;

/** Stand-in for Minecraft's LivingEntity: a name. */
public class class_1309 {
    private final String name;

    public class_1309(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
