package net.minecraft;

/** Stand-in for Minecraft's EntityModel. */
public class class_583<T extends class_1309> {
}
