// Stand-in for Minecraft's Piglin: a mob that is not neutral.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Piglin is a Monster.
 */
public class Piglin extends PathfinderMob {
    public Piglin(EntityType type, Level level) {
        super(type, level);
    }
}
