package net.minecraft;

/** Stand-in for Minecraft's AbstractClientPlayerEntity, also the local player. */
public class class_742 extends class_1657 {
    public class_742(String name) { super(name); }
}
