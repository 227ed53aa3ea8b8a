// Stand-in for Minecraft's Bee: an animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Bee is also a NeutralMob, but this one is not.
 */
public class Bee extends Animal {
    public Bee(EntityType type, Level level) {
        super(type, level);
    }
}
