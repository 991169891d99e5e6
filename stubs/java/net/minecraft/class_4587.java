package net.minecraft;

/** Stand-in for Minecraft's MatrixStack: its depth. */
public class class_4587 {
    public int depth;

    public void method_22903() { depth++; }
    public void method_22909() { depth--; }
}
