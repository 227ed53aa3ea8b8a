// Stand-in for Minecraft's MagmaCube: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's MagmaCube is a Slime, no PathfinderMob.
 */
public class MagmaCube extends PathfinderMob {
    public MagmaCube(EntityType type, Level level) {
        super(type, level);
    }
}
