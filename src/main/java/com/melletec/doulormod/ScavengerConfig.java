/*
 * Holds the scavenger drop-cleanup settings. It builds a Forge config spec with an on/off flag, a
 * list of scavenger entity ids and a list of protected entity ids, and keeps static copies that
 * ScavengerEvents reads. onLoad refreshes the copies only for events that carry SPEC, turning each
 * list into a set of key strings through toIdSet. isScavenger and isProtected both go through
 * matches, which looks up the entity's type key and tests it against the given set. Before the
 * first load the flag is false and both sets are empty, so no drops are cleared.
 */
package com.melletec.doulormod;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = MelletecMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ScavengerConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The dotted keys put all three values under one scavenger section of the file.
     */
    private static final ForgeConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Enable scavenger drop cleanup")
            .define("scavenger.enabled", true);

    /**
     * Empty by default, so even with the flag on, no kill clears drops until ids are added.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SCAVENGER_WHITELIST = BUILDER
            .comment("Entities that act as scavengers (their kills clear drops).",
                    "\u6e05\u9053\u592b\u767d\u540d\u5355\uff1a\u8fd9\u4e9b\u751f\u7269\u51fb\u6740\u5176\u4ed6\u751f\u7269\u65f6\u4f1a\u6e05\u9664\u6389\u843d\u7269\u3002")
            .defineListAllowEmpty("scavenger.whitelist", List.of(), ScavengerConfig::validateEntityId);

    /**
     * Defaults to minecraft:player, so players killed by a scavenger keep their drops unless that
     * entry is removed.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> PROTECTED_BLACKLIST = BUILDER
            .comment("Entities protected from scavenger cleanup (drops remain).",
                    "\u6e05\u9053\u592b\u9ed1\u540d\u5355\uff1a\u8fd9\u4e9b\u751f\u7269\u7684\u6389\u843d\u7269\u4e0d\u4f1a\u88ab\u6e05\u7406\uff08\u9ed8\u8ba4\u5305\u542b\u73a9\u5bb6\uff09\u3002",
                    "\u53ef\u80fd\u5bfc\u81f4\u67d0\u4e9b\u7269\u54c1\u65e0\u6cd5\u83b7\u53d6\uff08\u6bd4\u5982\u53ef\u80fd\u5bfc\u81f4\u82e6\u529b\u6015\u88ab\u9ab7\u9ac5\u6740\u6b7b\u65e0\u6cd5\u83b7\u5f97\u5531\u7247\uff09\u3002")
            .defineListAllowEmpty("scavenger.blacklist", List.of("minecraft:player"), ScavengerConfig::validateEntityId);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    private static boolean enabled;
    private static Set<String> scavengerIds = Collections.emptySet();
    private static Set<String> protectedIds = Collections.emptySet();

    private ScavengerConfig() {
    }

    /**
     * As with the enchantment check, only parsing is tested, so an id that names no registered
     * entity type passes and never matches.
     */
    private static boolean validateEntityId(Object value) {
        return value instanceof String id && ResourceLocation.m_135820_(id) != null;
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // Events for the mod's other config file arrive here too
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        enabled = ENABLED.get();
        scavengerIds = toIdSet(SCAVENGER_WHITELIST.get());
        protectedIds = toIdSet(PROTECTED_BLACKLIST.get());
    }

    /**
     * Unparsable ids are skipped and duplicates collapse: for example, [minecraft:zombie,
     * minecraft:zombie] gives a set of one.
     */
    private static Set<String> toIdSet(List<? extends String> ids) {
        Set<String> result = new HashSet<>();
        for (String id : ids) {
            ResourceLocation key = ResourceLocation.m_135820_(id);
            if (key != null) {
                result.add(key.toString());
            }
        }
        return result;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isScavenger(Entity entity) {
        return matches(entity, scavengerIds);
    }

    public static boolean isProtected(Entity entity) {
        return matches(entity, protectedIds);
    }

    /**
     * An entity whose type has no registry key matches neither set.
     */
    private static boolean matches(Entity entity, Set<String> ids) {
        EntityType<?> type = entity.m_6095_();
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return key != null && ids.contains(key.toString());
    }
}
