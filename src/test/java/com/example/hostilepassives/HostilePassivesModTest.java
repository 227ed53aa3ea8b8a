/*
 * Runs the mod's event handlers against the stub game and checks what comes out: allays turning
 * into armed vexes, which mobs gain hunting goals and raised attributes, melee reach and cooldown,
 * the damage players take, and vein mining of ore. The mod is built once in load, so its handlers
 * stay registered on the shared event bus for every test, while each test gets its own empty
 * ServerLevel. join places an entity on the x axis and adds it to its level, which is what
 * triggers the join-time changes these tests check. goals, tick and vexes then read back goal
 * lists, advance melee goals and collect the vexes made.
 */
package com.example.hostilepassives;

import static net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE;
import static net.minecraft.world.entity.ai.attributes.Attributes.FOLLOW_RANGE;
import static net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.common.Mod;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HostilePassivesModTest {
    /**
     * These three types differ only in attack damage: 0 here, 6 in ARMED, and none at all in
     * UNARMED, whose mobs get null from getAttribute(ATTACK_DAMAGE).
     */
    static final EntityType MOB = new EntityType(0.9F, Map.of(FOLLOW_RANGE, 16.0, ATTACK_DAMAGE, 0.0, MOVEMENT_SPEED, 0.25));
    static final EntityType ARMED = new EntityType(0.9F, Map.of(FOLLOW_RANGE, 16.0, ATTACK_DAMAGE, 6.0, MOVEMENT_SPEED, 0.25));
    static final EntityType UNARMED = new EntityType(0.9F, Map.of(FOLLOW_RANGE, 16.0, MOVEMENT_SPEED, 0.25));
    static final Block ORE = new Block("Iron Ore"), STONE = new Block("Stone");
    /**
     * This is an instance field, and by default JUnit builds a new instance for each test, so
     * every test starts with an empty level.
     */
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() {
        new HostilePassivesMod(); // once, as the loader does
    }

    <T extends Entity> T join(T entity, double x) {
        // Only x varies while y and z stay 0, so distances in these tests are differences of x.
        // The entity's own level is used so that client-side entities join their own Level.
        entity.setPos(x, 0, 0);
        entity.level().addFreshEntity(entity);
        return entity;
    }

    static List<String> goals(GoalSelector selector) {
        // Each goal becomes 'SimpleName@priority', in the order the selector added them.
        return selector.getAvailableGoals().stream().map(g -> g.getGoal().getClass().getSimpleName() + "@" + g.getPriority()).toList();
    }

    static void tick(Mob mob) {
        // Only goalSelector is ticked, so tests that need a target set it by hand.
        mob.goalSelector.getAvailableGoals().forEach(g -> g.getGoal().tick());
    }

    List<Vex> vexes() {
        return level.getAllEntities().stream().filter(e -> e instanceof Vex).map(e -> (Vex) e).toList();
    }

    @Test
    void loadsUnderTheModIdOfItsModsToml() throws Exception {
        // Reads the mods.toml from the test classpath. If it is absent, getResourceAsStream gives
        // null and readAllBytes throws.
        try (InputStream toml = getClass().getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            assertTrue(new String(toml.readAllBytes()).contains("modId=\"" + HostilePassivesMod.MODID + "\""));
        }
        assertEquals(HostilePassivesMod.MODID, HostilePassivesMod.class.getAnnotation(Mod.class).value());
    }

    // Allays

    @Test
    void playerJoiningTurnsAllaysCloserThanFiveIntoArmedVexes() {
        // The near allay gets its rotation before the player joins, so the vex can be checked for
        // the same x and rotation. The allay at -5 is exactly five blocks away and must stay, so
        // the limit is strictly closer than five.
        Allay near = join(new Allay(MOB, level), 3), atFive = join(new Allay(MOB, level), -5);
        near.setYRot(30);
        near.setXRot(10);
        Player player = join(new Player(MOB, level), 0);
        assertTrue(near.isRemoved());
        assertFalse(atFive.isRemoved());
        Vex vex = vexes().get(0);
        assertEquals(1, vexes().size());
        assertEquals(List.of(3.0, 30F, 10F), List.of(vex.getX(), vex.getYRot(), vex.getXRot()));
        assertSame(player, vex.getTarget());
        assertSame(Items.DIAMOND_SWORD, vex.getItemInHand(InteractionHand.MAIN_HAND).getItem());
    }

    @Test
    void allayJoiningTurnsIntoVexTargetingFirstPlayerCloserThanFive() {
        // Players stand 10, 2 and 1 blocks from where the allay joins. The one at 2 joined before
        // the one at 1, so the expected target follows join order among players within five, not
        // nearness.
        join(new Player(MOB, level), 10);
        Player first = join(new Player(MOB, level), 2);
        join(new Player(MOB, level), 1);
        Allay allay = join(new Allay(MOB, level), 0);
        assertTrue(allay.isRemoved());
        assertEquals(1, vexes().size());
        assertSame(first, vexes().get(0).getTarget());
    }

    @Test
    void allayIsConvertedOnceOnly() {
        join(new Player(MOB, level), 0);
        Allay allay = join(new Allay(MOB, level), 1);
        // Joining the same allay again must not make a second vex.
        join(allay, 1);
        assertEquals(1, vexes().size());
    }

    // Eligibility

    @Test
    void eligibleMobHuntsPlayers() {
        // The player at 20 is outside the default follow range of 16 but inside the raised 30, so
        // the target goal finds it only because the range was raised.
        Player player = join(new Player(MOB, level), 20);
        Animal animal = join(new Animal(MOB, level), 0);
        assertEquals(30, animal.getAttribute(FOLLOW_RANGE).getValue());
        // ATTACK_DAMAGE starts at 0 in MOB and is expected to be 4 after the join.
        assertEquals(4, animal.getAttribute(ATTACK_DAMAGE).getValue());
        assertEquals(List.of("SafeMeleeAttackGoal@2"), goals(animal.goalSelector));
        assertEquals(List.of("NearestAttackableTargetGoal@2"), goals(animal.targetSelector));
        animal.targetSelector.getAvailableGoals().forEach(g -> g.getGoal().tick());
        assertSame(player, animal.getTarget());
    }

    @Test
    void everyEligibleKindGetsGoals() {
        for (Mob mob : List.of(new WaterAnimal(MOB, level), new AbstractVillager(MOB, level), new Ghast(MOB, level),
                new Blaze(MOB, level), new WitherSkeleton(MOB, level), new MagmaCube(MOB, level))) {
            // The mob's name, which is its class name in the stub, labels which kind failed.
            assertEquals(List.of("SafeMeleeAttackGoal@2"), goals(join(mob, 0).goalSelector), mob.getName().getString());
        }
    }

    @Test
    void ineligibleMobOrMobWithMeleeGoalGetsNoGoals() {
        // PathfinderMob is the base of the eligible animals here but is not eligible itself: it
        // gets no goals and its follow range stays 16.
        PathfinderMob other = join(new PathfinderMob(MOB, level), 0);
        assertEquals(List.of(), goals(other.goalSelector));
        assertEquals(16, other.getAttribute(FOLLOW_RANGE).getValue());
        Animal fighter = new Animal(MOB, level);
        // Given its own MeleeAttackGoal before joining, the animal is expected to get no new goals
        // at all, not even a target goal.
        fighter.goalSelector.addGoal(1, new MeleeAttackGoal(fighter, 1.0, true));
        join(fighter, 0);
        assertEquals(List.of("MeleeAttackGoal@1"), goals(fighter.goalSelector));
        assertEquals(List.of(), goals(fighter.targetSelector));
    }

    @Test
    void attackDamageIsOnlyRaisedWhereItIsNotPositive() {
        // With no ATTACK_DAMAGE attribute nothing is added, and a positive 6 is left as it is.
        assertNull(join(new Animal(UNARMED, level), 0).getAttribute(ATTACK_DAMAGE));
        assertEquals(6, join(new Animal(ARMED, level), 0).getAttribute(ATTACK_DAMAGE).getValue());
    }

    @Test
    void clientSideJoinChangesNothing() {
        // Level(true) is a client-side level (ServerLevel passes false), and the joining animal
        // must stay as built.
        Animal animal = join(new Animal(MOB, new Level(true)), 0);
        assertEquals(List.of(), goals(animal.goalSelector));
        assertEquals(16, animal.getAttribute(FOLLOW_RANGE).getValue());
        assertEquals(0.25, animal.getAttribute(MOVEMENT_SPEED).getValue());
    }

    @Test
    void speedBoostSparesVillagers() {
        Animal reloaded = join(new Animal(MOB, level), 0);
        // 0.275 is 0.25 × 1.1 and 0.3 is 0.25 × 1.2. The delta absorbs floating-point rounding,
        // while the villager's unchanged 0.25 is compared exactly.
        assertEquals(0.275, join(reloaded, 0).getAttribute(MOVEMENT_SPEED).getValue(), 1e-9); // joins again, as on a chunk reload
        assertEquals(0.3, join(new Blaze(MOB, level), 0).getAttribute(MOVEMENT_SPEED).getValue(), 1e-9);
        assertEquals(0.25, join(new AbstractVillager(MOB, level), 0).getAttribute(MOVEMENT_SPEED).getValue());
    }

    // Special mobs

    @Test
    void ironGolemHuntsPlayersWithItsOwnGoal() {
        IronGolem golem = join(new IronGolem(MOB, level), 0);
        assertEquals(30, golem.getAttribute(FOLLOW_RANGE).getValue());
        // The golem gets IronGolemMeleeAttackGoal where other eligible mobs get
        // SafeMeleeAttackGoal, both at priority 2.
        assertEquals(List.of("IronGolemMeleeAttackGoal@2"), goals(golem.goalSelector));
        assertEquals(List.of("NearestAttackableTargetGoal@2"), goals(golem.targetSelector));
    }

    @Test
    void neutralAndNetherMobsTargetPlayersFirst() {
        for (Mob mob : List.of(new ZombifiedPiglin(MOB, level), new Piglin(MOB, level), new EnderMan(MOB, level),
                new Bee(MOB, level), new Wolf(MOB, level), new PolarBear(MOB, level))) {
            String name = join(mob, 0).getName().getString();
            assertEquals(30, mob.getAttribute(FOLLOW_RANGE).getValue(), name);
            // The test uses contains rather than equals, so these kinds may carry more goals. The
            // player target goal must sit at priority 1, ahead of the melee goal at 2.
            assertTrue(goals(mob.targetSelector).contains("NearestAttackableTargetGoal@1"), name);
            assertTrue(goals(mob.goalSelector).contains("SafeMeleeAttackGoal@2"), name);
        }
    }

    // Melee

    @Test
    void meleeHitsWithinReachThenCoolsDown() {
        Player player = join(new Player(MOB, level), 2);
        Animal animal = join(new Animal(MOB, level), 0);
        animal.setTarget(player);
        // With the player 2 blocks away, the first tick hits for the raised 4 (20 to 16) and
        // swings. The second tick falls inside the 20-tick cooldown that resetAttackCooldown sets
        // in the MeleeAttackGoal stub, so health stays 16.
        tick(animal);
        assertEquals(16, player.getHealth());
        assertTrue(animal.swinging);
        tick(animal);
        assertEquals(16, player.getHealth());
    }

    @Test
    void golemReachesFartherThanTheSafeGoal() {
        Player player = join(new Player(MOB, level), 2.4);
        Animal animal = join(new Animal(MOB, level), 0);
        IronGolem golem = join(new IronGolem(MOB, level), 0);
        animal.setTarget(player);
        // At 2.4 blocks the safe goal misses and health stays 20, while the golem's goal reaches
        // the player and hits for 4.
        tick(animal);
        assertEquals(20, player.getHealth());
        golem.setTarget(player);
        tick(golem);
        assertEquals(16, player.getHealth());
    }

    @Test
    void meleeDealsAttackDamageOrElseFour() {
        // The target is a plain LivingEntity, not a Player, and is never added to the level.
        // Targets are set by hand, and the mobs at x=1 are one block from it at the origin.
        LivingEntity target = new LivingEntity(MOB, level);
        Animal armed = join(new Animal(ARMED, level), 1), unarmed = join(new Animal(UNARMED, level), 1);
        armed.setTarget(target);
        tick(armed);
        // ARMED keeps its 6 (20 to 14); UNARMED has no ATTACK_DAMAGE and still hits for 4 (14 to
        // 10).
        assertEquals(14, target.getHealth());
        unarmed.setTarget(target);
        tick(unarmed);
        assertEquals(10, target.getHealth());
    }

    // Damage to players

    @Test
    void eligibleMobsHitPlayersForFour() {
        Player player = join(new Player(MOB, level), 0);
        Animal animal = join(new Animal(ARMED, level), 1);
        // A hit of 7 from an eligible mob costs a player 4 (20 to 16) whatever the mob's attack
        // damage, while the ineligible PathfinderMob's hit of 7 lands in full (16 to 9).
        player.hurt(animal.damageSources().mobAttack(animal), 7);
        assertEquals(16, player.getHealth());
        PathfinderMob other = join(new PathfinderMob(MOB, level), 1);
        player.hurt(other.damageSources().mobAttack(other), 7);
        assertEquals(9, player.getHealth());
    }

    @Test
    void clientSideDamageIsUnchanged() {
        // Neither entity joins a level, and on a client-side Level the 7 lands in full: 20 to 13.
        Player player = new Player(MOB, new Level(true));
        Animal animal = new Animal(MOB, player.level());
        player.hurt(animal.damageSources().mobAttack(animal), 7);
        assertEquals(13, player.getHealth());
    }

    // Vein mining

    @Test
    void breakingOreMinesItsConnectedVein() {
        // Four ore blocks are joined face to face. The ore at (3,1,1) touches the vein only at a
        // corner of (2,0,0) and the stone sits on (0,0,0), so both must stay; each of the four
        // vein blocks gives one drop.
        List<BlockPos> vein = List.of(new BlockPos(0, 0, 0), new BlockPos(1, 0, 0), new BlockPos(2, 0, 0), new BlockPos(1, 1, 0));
        vein.forEach(pos -> level.setBlock(pos, ORE.defaultBlockState()));
        level.setBlock(new BlockPos(3, 1, 1), ORE.defaultBlockState());
        level.setBlock(new BlockPos(0, 1, 0), STONE.defaultBlockState());
        join(new Player(MOB, level), 0).breakBlock(new BlockPos(0, 0, 0));
        vein.forEach(pos -> assertNotSame(ORE, level.getBlockState(pos).getBlock()));
        assertSame(ORE, level.getBlockState(new BlockPos(3, 1, 1)).getBlock());
        assertSame(STONE, level.getBlockState(new BlockPos(0, 1, 0)).getBlock());
        assertEquals(4, level.drops.size());
    }

    @Test
    void breakingStoneMinesNothingElse() {
        // Only ore starts a vein: the stone next to the broken stone stays.
        level.setBlock(new BlockPos(0, 0, 0), STONE.defaultBlockState());
        level.setBlock(new BlockPos(1, 0, 0), STONE.defaultBlockState());
        join(new Player(MOB, level), 0).breakBlock(new BlockPos(0, 0, 0));
        assertSame(STONE, level.getBlockState(new BlockPos(1, 0, 0)).getBlock());
    }

    @Test
    void veinMiningStopsAtOneHundredBlocks() {
        // In a row of 150 ore there are exactly 100 drops, with x 0 through 99 mined and x 100
        // left, so the cap counts the broken block too.
        for (int x = 0; x < 150; x++) {
            level.setBlock(new BlockPos(x, 0, 0), ORE.defaultBlockState());
        }
        join(new Player(MOB, level), 0).breakBlock(new BlockPos(0, 0, 0));
        assertEquals(100, level.drops.size());
        assertSame(ORE, level.getBlockState(new BlockPos(100, 0, 0)).getBlock());
        assertNotSame(ORE, level.getBlockState(new BlockPos(99, 0, 0)).getBlock());
    }
}
