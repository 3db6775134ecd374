/*
 * Holds the enchantment-blocking settings. It builds a Forge config spec with one list of
 * enchantment ids and three on/off flags, and keeps static copies of those values. The handlers
 * and the loot modifier read those copies through isDisabled and the three getters. onLoad fills
 * the copies when a config event for SPEC arrives. Until then the id set is empty and every flag
 * is false, so no enchantment counts as disabled.
 */
package com.melletec.doulormod;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = MelletecMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class EnchantmentBlockerConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Each entry must pass validateEnchantmentId, and the list may be empty, in which case nothing
     * is disabled.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISABLED_ENCHANTMENTS = BUILDER
            .comment("List of enchantment IDs to disable (e.g. minecraft:mending)")
            .defineListAllowEmpty("disabledEnchantments", List.of(), EnchantmentBlockerConfig::validateEnchantmentId);

    private static final ForgeConfigSpec.BooleanValue STRIP_FROM_LOOT = BUILDER
            .comment("Remove disabled enchantments from generated loot (chests, fishing, etc.)")
            .define("stripFromLoot", true);

    private static final ForgeConfigSpec.BooleanValue STRIP_FROM_MOBS = BUILDER
            .comment("Remove disabled enchantments from mob equipment when they spawn")
            .define("stripFromMobs", true);

    private static final ForgeConfigSpec.BooleanValue STRIP_FROM_ENCHANTING = BUILDER
            .comment("Remove disabled enchantments from enchanting table results")
            .define("stripFromEnchanting", true);

    /**
     * Built after all four values are defined, because the builder only includes values defined
     * before build is called.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Replaced as a whole on each load rather than edited, so a reader sees either the old set or
     * the new one.
     */
    private static Set<String> disabledIds = Collections.emptySet();

    private static boolean stripFromLoot;
    private static boolean stripFromMobs;
    private static boolean stripFromEnchanting;

    private EnchantmentBlockerConfig() {
    }

    /**
     * Only checks that the string parses to a key, so an id that names no registered enchantment
     * is accepted and simply never matches.
     */
    private static boolean validateEnchantmentId(Object value) {
        return value instanceof String id && ResourceLocation.m_135820_(id) != null;
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // Events for the mod's other config file arrive here too
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        Set<String> ids = new HashSet<>();
        for (String id : DISABLED_ENCHANTMENTS.get()) {
            ResourceLocation key = ResourceLocation.m_135820_(id);
            // Entries that give a null key are skipped. Each kept id is stored in the key's string
            // form, the same form isDisabled builds from the registry.
            if (key != null) {
                ids.add(key.toString());
            }
        }
        disabledIds = ids;
        stripFromLoot = STRIP_FROM_LOOT.get();
        stripFromMobs = STRIP_FROM_MOBS.get();
        stripFromEnchanting = STRIP_FROM_ENCHANTING.get();
    }

    public static boolean isDisabled(Enchantment enchantment) {
        // An enchantment with no registry key is never treated as disabled.
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        return key != null && disabledIds.contains(key.toString());
    }

    public static boolean stripFromLoot() {
        return stripFromLoot;
    }

    public static boolean stripFromMobs() {
        return stripFromMobs;
    }

    public static boolean stripFromEnchanting() {
        return stripFromEnchanting;
    }
}
