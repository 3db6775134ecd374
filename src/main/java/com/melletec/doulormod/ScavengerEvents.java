/*
 * Clears the drop list of a dying entity when cleanup is enabled, the entity returned by m_7639_
 * on the damage source is a scavenger, and the dying entity is not protected.
 */
package com.melletec.doulormod;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MelletecMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ScavengerEvents {
    private ScavengerEvents() {
    }

    @SubscribeEvent
    public static void onLivingDrops(final LivingDropsEvent event) {
        if (!ScavengerConfig.isEnabled()) {
            return;
        }
        Entity source = event.getSource().m_7639_();
        // A null source entity leaves the drops alone.
        if (source != null && ScavengerConfig.isScavenger(source)) {
            LivingEntity target = event.getEntity();
            if (ScavengerConfig.isProtected(target)) {
                return;
            }
            event.getDrops().clear();
        }
    }
}
