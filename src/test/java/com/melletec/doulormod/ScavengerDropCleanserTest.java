/*
 * Tests the mod end to end. Each test writes the enchantment-blocker and scavenger TOML files into
 * a temporary game directory and calls ModLoader.load. It then posts a player tick, entity join or
 * drops event on the Forge bus, or runs the first loaded loot modifier, and checks which
 * enchantments or drops remain. Registries, bus listeners and the constructed mod are static and
 * shared by all tests, so only the config files differ between loads. A second load within one
 * test replaces the settings of the first.
 */
package com.melletec.doulormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

class ScavengerDropCleanserTest {
    /**
     * Registered under vanilla ids before any test, so config entries such as 'mending' or
     * 'minecraft:unbreaking' refer to these exact objects.
     */
    private static final Enchantment MENDING = new Enchantment();
    private static final Enchantment UNBREAKING = new Enchantment();
    private static final EntityType<Player> PLAYER = new EntityType<>();
    private static final EntityType<LivingEntity> SKELETON = new EntityType<>();
    private static final EntityType<LivingEntity> COW = new EntityType<>();
    private static final String BLOCKER = "scavengerdropcleanser-enchantblocker-common.toml";
    private static final String SCAVENGER = "scavengerdropcleanser-scavenger-common.toml";
    private static final String NO_MENDING = "disabledEnchantments = ['mending']\n";
    private static final String SKELETONS = "scavenger.whitelist = ['minecraft:skeleton']\n";

    /**
     * A new directory for each test, and load rewrites both files every time, so no setting leaks
     * from an earlier test.
     */
    @TempDir
    Path gameDir;

    /**
     * Runs once, because the registries are static and shared by all tests, and it runs before any
     * load.
     */
    @BeforeAll
    static void registerVanilla() {
        ForgeRegistries.ENCHANTMENTS.register("minecraft:mending", MENDING);
        ForgeRegistries.ENCHANTMENTS.register("minecraft:unbreaking", UNBREAKING);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:player", PLAYER);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:skeleton", SKELETON);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:cow", COW);
    }

    /**
     * An empty argument still overwrites its file, which resets it to defaults; only the first
     * call in the JVM constructs the mod, and later calls just reload the configs.
     */
    private void load(String blocker, String scavenger) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config").resolve(BLOCKER), blocker);
        Files.writeString(gameDir.resolve("config").resolve(SCAVENGER), scavenger);
        ModLoader.load(gameDir);
    }

    /**
     * A fresh stack on each call, with mending 1 and unbreaking 3, so a result of {UNBREAKING}
     * means mending alone was stripped.
     */
    private static ItemStack sword() {
        return new ItemStack("sword", Map.of(MENDING, 1, UNBREAKING, 3));
    }

    /**
     * Checks key sets only, so levels are ignored; every given stack must match the same set.
     */
    private static void assertEnchantments(Set<Enchantment> expected, ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            assertEquals(expected, EnchantmentHelper.m_44831_(stack).keySet());
        }
    }

    /**
     * One sword goes into each inventory list, and the same stacks are returned so the caller sees
     * changes made in place.
     */
    private static ItemStack[] tickPlayer(int tickCount, TickEvent.Phase phase) {
        Player player = new Player(PLAYER);
        ItemStack[] stacks = {sword(), sword(), sword()};
        player.m_150109_().f_35974_.add(stacks[0]);
        player.m_150109_().f_35975_.add(stacks[1]);
        player.m_150109_().f_35976_.add(stacks[2]);
        player.f_19797_ = tickCount;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
        return stacks;
    }

    /**
     * The cow wears the returned stack, so any stripping done by the join listener shows on it.
     */
    private static ItemStack joinLevel() {
        ItemStack armour = sword();
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(new LivingEntity(COW, List.of(armour))));
        return armour;
    }

    /**
     * Uses the first modifier decoded from the data files at load, with an empty context, and
     * returns the first stack of its result.
     */
    private static ItemStack generateLoot() {
        return ModLoader.lootModifiers().get(0).apply(ObjectArrayList.of(sword()), new LootContext()).get(0);
    }

    /**
     * The list is mutable so a listener can clear it, and a null killer makes a source with no
     * entity; returns how many of the one sword remain.
     */
    private static int dropsLeft(EntityType<?> victim, Entity killer) {
        List<ItemStack> drops = new ArrayList<>(List.of(sword()));
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(new LivingEntity(victim, List.of()), new DamageSource(killer), drops));
        return drops.size();
    }

    @Test
    void loadingRegistersTheCodecTheDataModifierAndBothConfigs() throws Exception {
        load("", "");
        assertSame(RemoveDisabledEnchantsLootModifier.CODEC, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                .getValue(ResourceLocation.m_135820_("scavengerdropcleanser:remove_disabled_enchants")));
        assertInstanceOf(RemoveDisabledEnchantsLootModifier.class, ModLoader.lootModifiers().get(0));
        // Order matters: the blocker config is registered before the scavenger config.
        assertEquals(List.of(BLOCKER, SCAVENGER), ModLoadingContext.get().getConfigs().stream().map(ModConfig::getFileName).toList());
    }

    @Test
    void joiningMobLosesEnchantmentsDisabledByShortOrFullIdsAsReloaded() throws Exception {
        load(NO_MENDING, "");
        assertEnchantments(Set.of(UNBREAKING), joinLevel());
        // 'Not An Id' is not a valid id and is passed over, and this reload replaces the earlier
        // list, so mending now stays and unbreaking goes.
        load("disabledEnchantments = ['Not An Id', 'minecraft:unbreaking']", "");
        assertEnchantments(Set.of(MENDING), joinLevel());
    }

    @Test
    void playerTickStripsItemsArmourAndOffhand() throws Exception {
        load(NO_MENDING, "");
        // Tick 40 at END is a scan tick, so all three swords lose mending.
        assertEnchantments(Set.of(UNBREAKING), tickPlayer(40, TickEvent.Phase.END));
    }

    @Test
    void playerTickOnlyScansAtTheEndOfEvery40thTick() throws Exception {
        load(NO_MENDING, "");
        // The START phase of tick 40 and the END phase of tick 41 both leave the swords as they
        // were.
        assertEnchantments(Set.of(MENDING, UNBREAKING), tickPlayer(40, TickEvent.Phase.START));
        assertEnchantments(Set.of(MENDING, UNBREAKING), tickPlayer(41, TickEvent.Phase.END));
    }

    @Test
    void generatedLootLosesDisabledEnchantments() throws Exception {
        load(NO_MENDING, "");
        assertEnchantments(Set.of(UNBREAKING), generateLoot());
    }

    @Test
    void eachSwitchOffLeavesItsPathAlone() throws Exception {
        // Turns all three switches off at once while mending is still disabled.
        load(NO_MENDING + "stripFromLoot = false\nstripFromMobs = false\nstripFromEnchanting = false", "");
        assertEnchantments(Set.of(MENDING, UNBREAKING), generateLoot(), joinLevel());
        assertEnchantments(Set.of(MENDING, UNBREAKING), tickPlayer(40, TickEvent.Phase.END));
    }

    @Test
    void whitelistedKillerClearsDrops() throws Exception {
        load("", SKELETONS);
        // A cow killed by a whitelisted skeleton loses its only drop.
        assertEquals(0, dropsLeft(COW, new Entity(SKELETON)));
    }

    @Test
    void dropsStayForProtectedVictimsOtherKillersNoKillerOrWhenDisabled() throws Exception {
        load("", SKELETONS);
        // A player victim keeps its drop even though the killer is whitelisted.
        assertEquals(1, dropsLeft(PLAYER, new Entity(SKELETON)));
        assertEquals(1, dropsLeft(COW, new Entity(COW)));
        assertEquals(1, dropsLeft(COW, null));
        // With scavenger.enabled false, the whitelist no longer clears drops.
        load("", SKELETONS + "scavenger.enabled = false");
        assertEquals(1, dropsLeft(COW, new Entity(SKELETON)));
    }
}
