// Stand-in for Minecraft's NearestAttackableTargetGoal: each tick, targets the nearest entity of a type within FOLLOW_RANGE.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;

    /**
     * Ignores mustSee and mustReach; Minecraft's goal checks sight and searches from canUse at
     * random intervals, not in tick.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this.mob = mob;
        this.targetType = targetType;
    }

    @Override
    public void tick() {
        AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
        double nearest = followRange == null ? 0 : followRange.getValue();
        for (Entity entity : mob.level().getAllEntities()) {
            if (targetType.isInstance(entity) && mob.distanceTo(entity) <= nearest) {
                nearest = mob.distanceTo(entity);
                mob.setTarget(targetType.cast(entity));
            }
        }
    }
}
