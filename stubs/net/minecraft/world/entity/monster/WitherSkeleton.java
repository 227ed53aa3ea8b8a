// Stand-in for Minecraft's WitherSkeleton: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's WitherSkeleton is a Monster.
 */
public class WitherSkeleton extends PathfinderMob {
    public WitherSkeleton(EntityType type, Level level) {
        super(type, level);
    }
}
