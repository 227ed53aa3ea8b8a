// The start: does the game's part (the stand-in in stubs/) and shows what the mod makes of it.
import java.util.Map;

import com.example.hostilepassives.HostilePassivesMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public class Example {
    /**
     * Every example mob uses this type: width 0.9, follow range 16, speed 0.25 and attack damage
     * 0, which the tests expect the mod to raise to 4 on eligible mobs.
     */
    static final EntityType MOB = new EntityType(0.9F,
            Map.of(Attributes.FOLLOW_RANGE, 16.0, Attributes.ATTACK_DAMAGE, 0.0, Attributes.MOVEMENT_SPEED, 0.25));
    /**
     * One level serves the whole run, so the entities, blocks and drops from each step stay in
     * place and are seen by the later scans of getAllEntities.
     */
    static final ServerLevel level = new ServerLevel();

    public static void main(String[] args) {
        new HostilePassivesMod(); // as the loader does: the mod registers its handlers on NeoForge.EVENT_BUS

        // Both allays are placed before any player exists. The tests expect only allays closer
        // than five blocks to become vexes when a player joins, so the one at 3 should go and the
        // one at 8 should stay.
        Allay near = place(new Allay(MOB, level), 3, 0, 0), far = place(new Allay(MOB, level), 8, 0, 0);
        Player player = place(new Player(MOB, level), 0, 0, 0);
        System.out.println("player joins: allay at 3 blocks gone=" + near.isRemoved() + ", allay at 8 blocks gone=" + far.isRemoved());
        // Joining at (0,0,2) puts this allay 2 blocks from the player at the origin.
        System.out.println("allay joins 2 blocks from the player: gone=" + place(new Allay(MOB, level), 0, 0, 2).isRemoved());
        // Lists the vexes made by both conversions, with their target and whether they hold a
        // diamond sword.
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Vex vex) {
                System.out.printf("vex at %.0f,%.0f,%.0f targets player=%s, holds %s%n", vex.getX(), vex.getY(), vex.getZ(),
                        vex.getTarget() == player, vex.getItemInHand(InteractionHand.MAIN_HAND).getItem() == Items.DIAMOND_SWORD ? "a diamond sword" : "no sword");
            }
        }

        // At (1,0,1) it is sqrt(2), about 1.41 blocks, from the player, nearer than the 2 blocks
        // at which the tests see the safe melee goal hit.
        Animal animal = place(new Animal(MOB, level), 1, 0, 1);
        show("passive animal", animal);
        show("iron golem", place(new IronGolem(MOB, level), 1, 0, -1));
        show("villager", place(new AbstractVillager(MOB, level), 20, 0, 0));
        // A plain PathfinderMob is the ineligible case: the tests expect it to keep no goals and a
        // follow range of 16.
        PathfinderMob other = place(new PathfinderMob(MOB, level), 25, 0, 0);
        show("mob that is not eligible", other);

        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Mob mob) {
                // Target goals tick first so a target is already set when the same mob's melee
                // goals tick; the melee tick does nothing while the target is null.
                mob.targetSelector.getAvailableGoals().forEach(goal -> goal.getGoal().tick());
                mob.goalSelector.getAvailableGoals().forEach(goal -> goal.getGoal().tick());
            }
        }
        // Health starts at 20 in LivingEntity, so any drop here comes from that single pass of
        // goals.
        System.out.println("after one tick of every goal, the player's health is " + player.getHealth() + " of 20");

        // Health is read before each hit so the printed loss covers that hit alone. The tests
        // expect 4 from an eligible mob and the full 7 from the ineligible one.
        float before = player.getHealth();
        player.hurt(animal.damageSources().mobAttack(animal), 7.0F);
        System.out.println("a hit of 7 from the passive animal takes " + (before - player.getHealth()));
        before = player.getHealth();
        player.hurt(other.damageSources().mobAttack(other), 7.0F);
        System.out.println("a hit of 7 from the mob that is not eligible takes " + (before - player.getHealth()));

        Block ore = new Block("Iron Ore"), stone = new Block("Stone");
        for (int x = 0; x < 5; x++) {
            // A row of five ore blocks at y=-5, each touching the next along x; the stone at
            // (0,-4,0) sits on the first one.
            level.setBlock(new BlockPos(x, -5, 0), ore.defaultBlockState());
        }
        level.setBlock(new BlockPos(0, -4, 0), stone.defaultBlockState());
        player.breakBlock(new BlockPos(2, -5, 0));
        int gone = 0;
        for (int x = 0; x < 5; x++) {
            // destroyBlock leaves air, so a mined position no longer returns the ore Block; the
            // comparison is by identity with ore.
            gone += level.getBlockState(new BlockPos(x, -5, 0)).getBlock() == ore ? 0 : 1;
        }
        // drops counts each block destroyed with a drop since the level was made, and breakBlock
        // is the only call in main that breaks blocks.
        System.out.println("breaking one block of a vein of 5 iron ore: " + gone + " gone, " + level.drops.size()
                + " dropped; the stone touching it stays=" + (level.getBlockState(new BlockPos(0, -4, 0)).getBlock() == stone));
    }

    static <T extends Entity> T place(T entity, double x, double y, double z) {
        // The position is set before addFreshEntity so anything reacting to the join sees the
        // given coordinates.
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    static void show(String what, Mob mob) {
        // MOB defines all three attributes and LivingEntity offers no way to remove one, so these
        // getAttribute calls never return null here.
        System.out.printf("%s: follow range %.0f, attack damage %.1f, speed %.3f, goals %s, targeting %s%n", what,
                mob.getAttribute(Attributes.FOLLOW_RANGE).getValue(), mob.getAttribute(Attributes.ATTACK_DAMAGE).getValue(),
                mob.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), names(mob.goalSelector.getAvailableGoals()),
                names(mob.targetSelector.getAvailableGoals()));
    }

    static String names(Iterable<WrappedGoal> goals) {
        StringBuilder names = new StringBuilder();
        for (WrappedGoal goal : goals) {
            // Each goal prints as its class's simple name, '@' and its priority, in the selector's
            // insertion order.
            names.append(goal.getGoal().getClass().getSimpleName()).append('@').append(goal.getPriority()).append(' ');
        }
        // trim removes the space left after the last goal.
        return names.toString().trim();
    }
}
