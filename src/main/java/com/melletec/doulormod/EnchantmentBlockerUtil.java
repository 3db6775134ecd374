/*
 * Removes each enchantment that EnchantmentBlockerConfig.isDisabled reports from a stack and
 * returns whether any was removed.
 */
package com.melletec.doulormod;

import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class EnchantmentBlockerUtil {
    private EnchantmentBlockerUtil() {
    }

    public static boolean stripDisabledEnchantments(ItemStack stack) {
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        boolean changed = enchantments.entrySet().removeIf(entry -> EnchantmentBlockerConfig.isDisabled(entry.getKey()));
        if (changed) {
            // The edited map is written back only when an entry was removed, so stacks with no
            // disabled enchantments stay untouched.
            EnchantmentHelper.m_44865_(enchantments, stack);
        }
        return changed;
    }
}
