// Stand-in for Minecraft's Wolf: an animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Wolf is also a NeutralMob.
 */
public class Wolf extends Animal {
    public Wolf(EntityType type, Level level) {
        super(type, level);
    }
}
