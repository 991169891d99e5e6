package net.minecraft;

/** Stand-in for Minecraft's ItemStack: one item, or none when empty. */
public record class_1799(class_1792 method_7909) {
    public static final class_1799 field_8037 = new class_1799(null);

    public boolean method_7960() { return method_7909 == null; }
    @Override public String toString() { return method_7960() ? "air" : method_7909.toString(); }
}
