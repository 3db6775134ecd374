/*
 * Registers the codec of RemoveDisabledEnchantsLootModifier under the name
 * remove_disabled_enchants, in a deferred register of global loot modifier serializers keyed by
 * MODID. The entry only takes effect once LOOT_MODIFIERS is attached to the mod event bus, which
 * the MelletecMod constructor does.
 */
package com.melletec.doulormod;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class EnchantmentBlockerLootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MelletecMod.MODID);

    public static final RegistryObject<Codec<RemoveDisabledEnchantsLootModifier>> REMOVE_DISABLED_ENCHANTS =
            LOOT_MODIFIERS.register("remove_disabled_enchants", () -> RemoveDisabledEnchantsLootModifier.CODEC);

    private EnchantmentBlockerLootModifiers() {
    }
}
