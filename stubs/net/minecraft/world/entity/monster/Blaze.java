// Stand-in for Minecraft's Blaze: a hostile flying mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Blaze is a Monster.
 */
public class Blaze extends PathfinderMob {
    public Blaze(EntityType type, Level level) {
        super(type, level);
    }
}
