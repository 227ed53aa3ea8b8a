// Stand-in for Minecraft's EntityType: a kind of entity, with its width and the attributes its mobs start with.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class EntityType {
    public static final EntityType VEX = new EntityType(0.4F,
            Map.of(Attributes.FOLLOW_RANGE, 16.0, Attributes.ATTACK_DAMAGE, 4.0, Attributes.MOVEMENT_SPEED, 0.7));

    final float width;
    final Map<Attributes, Double> attributes;

    public EntityType(float width, Map<Attributes, Double> attributes) {
        this.width = width;
        this.attributes = attributes;
    }
}
