// Stand-in for Minecraft's AbstractVillager: a villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's is abstract.
 */
public class AbstractVillager extends PathfinderMob {
    public AbstractVillager(EntityType type, Level level) {
        super(type, level);
    }
}
