// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    private final String name;
    /**
     * A plain public map here; Minecraft stores enchantments in item data.
     */
    public Map<Enchantment, Integer> enchantments;

    public ItemStack(String name, Map<Enchantment, Integer> enchantments) {
        this.name = name;
        this.enchantments = new LinkedHashMap<>(enchantments);
    }

    @Override
    public String toString() {
        return name + enchantments;
    }
}
