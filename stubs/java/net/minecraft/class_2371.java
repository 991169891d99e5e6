package net.minecraft;

/** Stand-in for Minecraft's DefaultedList. */
public class class_2371<E> extends java.util.ArrayList<E> {
}
