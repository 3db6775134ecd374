// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * These lists start empty and grow here; Minecraft's have fixed sizes.
 */
public final class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>();
    public final List<ItemStack> f_35975_ = new ArrayList<>();
    public final List<ItemStack> f_35976_ = new ArrayList<>();
}
