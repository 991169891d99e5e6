/*
 * Unlike Minecraft's FeatureRenderer, this declares no abstract render method.
 */
package net.minecraft;

/** Stand-in for Minecraft's FeatureRenderer. */
public abstract class class_3887<T extends class_1309, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) { this.context = context; }
    public M method_17165() { return context.method_4038(); }
}
