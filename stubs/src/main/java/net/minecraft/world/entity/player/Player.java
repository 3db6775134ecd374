// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    /**
     * Type only, with no slots; Minecraft's Player takes a level and a profile.
     */
    public Player(EntityType<?> type) {
        super(type, List.of());
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
