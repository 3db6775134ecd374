/*
 * Global loot modifier that, when stripFromLoot is on, removes disabled enchantments from each
 * generated loot stack in place and returns the same list. Its CODEC carries only the loot
 * conditions read by codecStart. EnchantmentBlockerLootModifiers registers it under
 * remove_disabled_enchants, and codec returns that same CODEC.
 */
package com.melletec.doulormod;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class RemoveDisabledEnchantsLootModifier extends LootModifier {
    public static final Codec<RemoveDisabledEnchantsLootModifier> CODEC = RecordCodecBuilder.create(instance ->
            codecStart(instance).apply(instance, RemoveDisabledEnchantsLootModifier::new)
    );

    public RemoveDisabledEnchantsLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (!EnchantmentBlockerConfig.stripFromLoot()) {
            return generatedLoot;
        }
        // Stacks are changed in place, so the list keeps its size and order, and a stack that
        // loses every enchantment still drops.
        for (ItemStack stack : generatedLoot) {
            EnchantmentBlockerUtil.stripDisabledEnchantments(stack);
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
