package dev.emi.trinkets.api;

import java.util.*;

import net.minecraft.class_1309;

/** Stand-in for Trinkets' TrinketsApi: one component per entity, over the slot types the host sets. */
public final class TrinketsApi {
    public static final List<SlotType> SLOT_TYPES = new ArrayList<>();
    private static final Map<class_1309, LivingEntityTrinketComponent> COMPONENTS = new WeakHashMap<>();

    public static Optional<LivingEntityTrinketComponent> getTrinketComponent(class_1309 entity) {
        return Optional.of(COMPONENTS.computeIfAbsent(entity, LivingEntityTrinketComponent::new));
    }
}
