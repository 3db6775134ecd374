// Stand-in for Forge's LivingDropsEvent.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingDropsEvent {
    private final LivingEntity entity;
    private final DamageSource source;
    /**
     * Holds item stacks here; Forge's event holds dropped item entities.
     */
    private final Collection<ItemStack> drops;

    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemStack> drops) {
        this.entity = entity;
        this.source = source;
        this.drops = drops;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public DamageSource getSource() {
        return source;
    }

    public Collection<ItemStack> getDrops() {
        return drops;
    }
}
