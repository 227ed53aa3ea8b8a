// Stand-in for Minecraft's EnderMan: a neutral mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Skips Monster, which Minecraft's EnderMan extends.
 */
public class EnderMan extends PathfinderMob implements NeutralMob {
    public EnderMan(EntityType type, Level level) {
        super(type, level);
    }
}
