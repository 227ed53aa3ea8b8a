// Stand-in for Minecraft's Attributes: the attributes the mod reads and sets.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    FOLLOW_RANGE, ATTACK_DAMAGE, MOVEMENT_SPEED
}
