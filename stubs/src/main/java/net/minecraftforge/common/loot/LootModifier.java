// Stand-in for Forge's LootModifier.
package net.minecraftforge.common.loot;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    private final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    // No condition types stand in here, so only an empty list decodes.
    protected static <T extends LootModifier> BiFunction<RecordCodecBuilder.Instance<T>, Function<LootItemCondition[], T>, Codec<T>>
            codecStart(RecordCodecBuilder.Instance<T> instance) {
        // Ignores the builder and decodes JSON directly; Forge's codecStart returns a conditions
        // field group instead.
        return (builder, constructor) -> json -> {
            if (!json.getAsJsonObject().getAsJsonArray("conditions").isEmpty()) {
                throw new JsonParseException("Unknown loot condition");
            }
            return constructor.apply(new LootItemCondition[0]);
        };
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return generatedLoot;
            }
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
