package dev.emi.trinkets.api;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

/** Stand-in for Trinkets' LivingEntityTrinketComponent: one inventory per slot type. */
public class LivingEntityTrinketComponent {
    private final class_1309 entity;
    public final List<TrinketInventory> inventories;

    public LivingEntityTrinketComponent(class_1309 entity) {
        this.entity = entity;
        // Built once from SLOT_TYPES as it stands then, while Trinkets keeps inventories in maps
        // by group, then slot name.
        inventories = TrinketsApi.SLOT_TYPES.stream().map(TrinketInventory::new).toList();
    }

    public class_1309 getEntity() { return entity; }

    public void forEach(BiConsumer<SlotReference, class_1799> consumer) {
        for (TrinketInventory inventory : inventories) {
            for (int i = 0; i < inventory.method_5439(); i++) consumer.accept(new SlotReference(inventory, i), inventory.method_5438(i));
        }
    }
}
