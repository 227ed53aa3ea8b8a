// Stand-in for Minecraft's Allay: a passive flying mob.
package net.minecraft.world.entity.animal.allay;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Allay extends PathfinderMob {
    public Allay(EntityType type, Level level) {
        super(type, level);
    }
}
