// Stand-in for Minecraft's Ghast: a hostile flying mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Ghast is no PathfinderMob.
 */
public class Ghast extends PathfinderMob {
    public Ghast(EntityType type, Level level) {
        super(type, level);
    }
}
