// Stand-in for Forge's mod loader; main plays an example scene.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
    private static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
    private static boolean constructed;

    private ModLoader() {
    }

    // The first call constructs the mod; each call (re)loads its configs.
    public static void load(Path gameDir) throws Exception {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        if (!constructed) {
            construct(modBus);
            constructed = true;
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            // A missing file parses as empty, so its values read as defaults; Forge would write a
            // default file instead.
            config.getSpec().setConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
            // Posts the base event, where Forge posts its Loading or Reloading subtype.
            modBus.post(new ModConfigEvent(config));
        }
    }

    public static List<IGlobalLootModifier> lootModifiers() {
        return LOOT_MODIFIERS;
    }

    private static void construct(IEventBus modBus) throws Exception {
        Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        // Takes only the first mods entry, where Forge loads every mod that a mods.toml lists.
        List<Config> mods = new TomlParser().parse(Files.readString(root.resolve("META-INF/mods.toml"))).get("mods");
        String modId = mods.get(0).get("modId");
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for mod id " + modId));
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Registers matching classes directly; Forge also checks the subscriber's side before
            // registering.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        JsonObject global = JsonParser.parseString(
                Files.readString(root.resolve("data/forge/loot_modifiers/global_loot_modifiers.json"))).getAsJsonObject();
        // Reads only this one global list, without Forge's merging across data packs or its
        // replace flag.
        for (JsonElement entry : global.getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.m_135820_(entry.getAsString());
            JsonElement json = JsonParser.parseString(Files.readString(
                    root.resolve("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json")));
            ResourceLocation type = ResourceLocation.m_135820_(json.getAsJsonObject().get("type").getAsString());
            // Decodes each entry once at construction; Forge decodes loot modifiers again on every
            // data reload.
            LOOT_MODIFIERS.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type).decode(json));
        }
    }

    public static void main(String[] args) throws Exception {
        Enchantment mending = new Enchantment();
        Enchantment unbreaking = new Enchantment();
        EntityType<LivingEntity> skeleton = new EntityType<>();
        EntityType<LivingEntity> cow = new EntityType<>();
        ForgeRegistries.ENCHANTMENTS.register("minecraft:mending", mending);
        ForgeRegistries.ENCHANTMENTS.register("minecraft:unbreaking", unbreaking);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:skeleton", skeleton);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:cow", cow);
        load(Path.of(""));

        Map<Enchantment, Integer> enchantments = Map.of(unbreaking, 3, mending, 1);
        Player player = new Player(new EntityType<>());
        Inventory inventory = player.m_150109_();
        inventory.f_35974_.add(new ItemStack("sword", enchantments));
        inventory.f_35975_.add(new ItemStack("helmet", enchantments));
        inventory.f_35976_.add(new ItemStack("shield", enchantments));
        player.f_19797_ = 40;
        show("Player", List.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_),
                new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        List<ItemStack> armour = List.of(new ItemStack("chestplate", enchantments));
        show("Zombie", armour, new EntityJoinLevelEvent(new LivingEntity(new EntityType<>(), armour)));
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack("beef", Map.of())));
        show("Cow killed by a skeleton, drops", drops, new LivingDropsEvent(new LivingEntity(cow, List.of()),
                new DamageSource(new LivingEntity(skeleton, List.of())), drops));
        ObjectArrayList<ItemStack> loot = ObjectArrayList.of(new ItemStack("book", enchantments));
        System.out.println("Chest loot before: " + loot);
        for (IGlobalLootModifier modifier : LOOT_MODIFIERS) {
            loot = modifier.apply(loot, new LootContext());
        }
        System.out.println("Chest loot after:  " + loot);
    }

    private static void show(String what, Object shown, Object event) {
        System.out.println(what + " before: " + shown);
        MinecraftForge.EVENT_BUS.post(event);
        System.out.println(what + " after:  " + shown);
    }
}
