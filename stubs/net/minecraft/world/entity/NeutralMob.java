// Stand-in for Minecraft's NeutralMob: mobs that only attack when angered.
package net.minecraft.world.entity;

/**
 * This is empty here, while Minecraft's interface declares anger-tracking methods.
 */
public interface NeutralMob {
}
