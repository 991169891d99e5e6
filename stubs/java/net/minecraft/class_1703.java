package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler: slots and the cursor stack; pickup swaps them, throw drops. */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected void method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }

    public class_1799 method_34255() { return cursorStack; }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        method_30010(slotIndex, button, actionType, player);
    }

    private void method_30010(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 stack = slot.method_7677();
        // Swaps slot and cursor whatever the button, while the game merges, splits by button and
        // checks the slot's rules.
        if (actionType == class_1713.field_7790) {
            slot.method_7673(cursorStack);
            cursorStack = stack;
        } else if (cursorStack.method_7960() && !stack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
            player.method_7328(stack, true);
        }
    }
}
