// Stand-in for Minecraft's ZombifiedPiglin: a neutral mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob here; Minecraft's extends Zombie.
 */
public class ZombifiedPiglin extends PathfinderMob implements NeutralMob {
    public ZombifiedPiglin(EntityType type, Level level) {
        super(type, level);
    }
}
