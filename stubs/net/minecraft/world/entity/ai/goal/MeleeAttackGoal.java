// Stand-in for Minecraft's MeleeAttackGoal: an attack cooldown, counted down each tick while the mob has a target.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private int ticksUntilNextAttack;

    /**
     * Speed and the follow flag are ignored. Minecraft's goal also paths toward the target.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target != null) {
            ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
            checkAndPerformAttack(target);
        }
    }

    // The mod's goals override this with their own reach and hit.
    protected void checkAndPerformAttack(LivingEntity target) {
    }

    protected void resetAttackCooldown() {
        ticksUntilNextAttack = 20;
    }

    protected int getTicksUntilNextAttack() {
        return ticksUntilNextAttack;
    }
}
