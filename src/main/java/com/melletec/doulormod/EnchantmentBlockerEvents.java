/*
 * Strips disabled enchantments from items in two places on the Forge event bus. At the end of a
 * player tick, when stripFromEnchanting is on and f_19797_ is a multiple of 40, every stack in the
 * three collections reached through m_150109_ goes to the strip helper. When a living entity joins
 * a level and stripFromMobs is on, every stack from m_20158_ is stripped the same way.
 */
package com.melletec.doulormod;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MelletecMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class EnchantmentBlockerEvents {
    private EnchantmentBlockerEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Only the END phase goes on, so the pass runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!EnchantmentBlockerConfig.stripFromEnchanting()) {
            return;
        }
        // For example, an f_19797_ of 80 runs the pass and 81 skips it.
        if (event.player.f_19797_ % 40 != 0) {
            return;
        }
        for (ItemStack stack : event.player.m_150109_().f_35974_) {
            EnchantmentBlockerUtil.stripDisabledEnchantments(stack);
        }
        for (ItemStack stack : event.player.m_150109_().f_35975_) {
            EnchantmentBlockerUtil.stripDisabledEnchantments(stack);
        }
        for (ItemStack stack : event.player.m_150109_().f_35976_) {
            EnchantmentBlockerUtil.stripDisabledEnchantments(stack);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(final EntityJoinLevelEvent event) {
        if (!EnchantmentBlockerConfig.stripFromMobs()) {
            return;
        }
        if (event.getEntity() instanceof LivingEntity living) {
            for (ItemStack stack : living.m_20158_()) {
                EnchantmentBlockerUtil.stripDisabledEnchantments(stack);
            }
        }
    }
}
