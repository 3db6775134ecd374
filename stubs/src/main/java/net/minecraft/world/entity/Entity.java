// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

public class Entity {
    public int f_19797_;
    private final EntityType<?> type;

    /**
     * Takes a type only; Minecraft's constructor also takes a level.
     */
    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> m_6095_() {
        return type;
    }
}
