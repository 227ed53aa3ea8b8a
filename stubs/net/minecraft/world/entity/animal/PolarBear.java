// Stand-in for Minecraft's PolarBear: an animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's PolarBear is also a NeutralMob.
 */
public class PolarBear extends Animal {
    public PolarBear(EntityType type, Level level) {
        super(type, level);
    }
}
