package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: a hotbar and the player's screen handler. */
public class class_1657 extends class_1309 {
    public final class_1277 field_7514 = new class_1277(9);
    public final class_1723 field_7498;

    public class_1657(String name) {
        super(name);
        field_7498 = new class_1723(this);
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        System.out.println(this + " dropped " + stack);
    }
}
