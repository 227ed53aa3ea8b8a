// Stand-in for Minecraft's Vex: a hostile flying mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Vex is a Monster.
 */
public class Vex extends PathfinderMob {
    public Vex(EntityType type, Level level) {
        super(type, level);
    }
}
