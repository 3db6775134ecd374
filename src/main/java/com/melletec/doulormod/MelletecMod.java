/*
 * Mod entry point whose constructor does all setup in order. It first attaches the loot-modifier
 * deferred register to the mod event bus, then registers two COMMON config specs, each to its own
 * file.
 */
package com.melletec.doulormod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MelletecMod.MODID)
public final class MelletecMod {
    public static final String MODID = "scavengerdropcleanser";

    public MelletecMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        EnchantmentBlockerLootModifiers.LOOT_MODIFIERS.register(modBus);
        // Both files raise config events on the same mod bus, which is why each onLoad compares
        // the event's spec with its own SPEC.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON, EnchantmentBlockerConfig.SPEC, "scavengerdropcleanser-enchantblocker-common.toml");
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON, ScavengerConfig.SPEC, "scavengerdropcleanser-scavenger-common.toml");
    }
}
