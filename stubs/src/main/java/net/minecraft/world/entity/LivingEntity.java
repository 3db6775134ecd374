// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    private final List<ItemStack> slots;

    /**
     * Slots are given at construction here; Minecraft's takes a level instead.
     */
    public LivingEntity(EntityType<?> type, List<ItemStack> slots) {
        super(type);
        this.slots = slots;
    }

    public Iterable<ItemStack> m_20158_() {
        return slots;
    }
}
