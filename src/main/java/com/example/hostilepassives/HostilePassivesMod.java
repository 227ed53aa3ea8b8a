package com.example.hostilepassives;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(HostilePassivesMod.MODID) // Pastikan MODID sesuai dengan yang ada di mods.toml
public class HostilePassivesMod
{
    public static final String MODID = "hostilepassives";
    public static final Logger LOGGER = LogManager.getLogger();

    public HostilePassivesMod()
    {
        // Daftarkan handler event ke NeoForge event bus
        NeoForge.EVENT_BUS.register(EventHandler.class);
    }
    
    // Class untuk menampung semua event handler
    public static class EventHandler {
        
        // Set untuk menyimpan allay yang sudah diproses
        private static Set<UUID> processedAllays = new HashSet<>();
        
        /**
         * This runs for every entity joining any level, including chunk reloads, so each step can
         * repeat for the same mob.
         */
        @SubscribeEvent
        public static void onMobJoinWorld(EntityJoinLevelEvent event)
        {
            Entity entity = event.getEntity();

            // Hanya proses di sisi server
            if (event.getLevel().isClientSide()) {
                return;
            }
            
            // The client side has already returned, so this level is a ServerLevel.
            ServerLevel level = (ServerLevel) event.getLevel();
            
            // Cek apakah ini player yang baru join, maka cari allay terdekat untuk dijadikan vex
            if (entity instanceof Player player) {
                // Cari allay di sekitar player (radius 5 blok)
                for (Entity nearby : level.getAllEntities()) {
                    // Allays are matched by simple class name rather than by type, so any entity
                    // class named Allay qualifies. The UUID set keeps an entity from being
                    // converted twice.
                    if (nearby.getClass().getSimpleName().equals("Allay") && !processedAllays.contains(nearby.getUUID())) {
                        double dist = nearby.distanceTo(player);
                        if (dist < 5.0) {
                            convertToVex(level, nearby, player);
                            // The UUID is recorded only after conversion, so later joins skip this
                            // entity. The set is never cleared.
                            processedAllays.add(nearby.getUUID());
                        }
                    }
                }
            }
            
            // Jika ini allay yang baru join, cari player dalam radius 5 blok
            if (entity.getClass().getSimpleName().equals("Allay") && !processedAllays.contains(entity.getUUID())) {
                // Ubah menjadi vex begitu ada player pertama yang cukup dekat
                for (Player player : level.getPlayers(p -> true)) {
                    double dist = entity.distanceTo(player);
                    if (dist < 5.0) {
                        convertToVex(level, entity, player);
                        processedAllays.add(entity.getUUID());
                        // Returning here keeps the discarded allay, which is a PathfinderMob, out
                        // of the aggression logic below. Only the first player within 5 blocks
                        // becomes the vex's target.
                        return;
                    }
                }
            }
            
            // Cek apakah entity adalah PathfinderMob (mob yang bisa aggressive)
            if (entity instanceof PathfinderMob mob)
            {
                // Cek apakah mob tersebut sudah aggressive atau tidak - memeriksa goal tertentu
                // Kita periksa apakah ada goal yang merupakan MeleeAttackGoal
                boolean hasAttackGoal = mob.goalSelector.getAvailableGoals().stream()
                    .anyMatch(wrappedGoal -> wrappedGoal.getGoal() instanceof MeleeAttackGoal);
                
                // Cek apakah mob masuk kriteria eligible (pasif/peaceful, bee, neutral, atau blaze/ghast)
                if (isEligible(mob) && !hasAttackGoal)
                {
                    // Modifikasi atribut mob agar bisa menyerang
                    LOGGER.debug("Making mob aggressive: {}", mob.getName().getString());

                    // Perluas jangkauan deteksi target agar bisa mendeteksi player dari jauh
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    // Raising follow range to 30 lets NearestAttackableTargetGoal find players
                    // that far away. The same value is used for every mob type below.
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Naikkan ke 30 blok
                    }

                    AttributeInstance attackDamage = mob.getAttribute(Attributes.ATTACK_DAMAGE);
                    if (attackDamage != null) {
                        // Pastikan damage diatur dengan benar untuk mobs pasif
                        double currentDamage = attackDamage.getValue();
                        // getValue includes modifiers. The base is raised to 4.0 only when the
                        // total is zero or below, so mobs that already deal damage keep their own
                        // value.
                        if (currentDamage <= 0) {
                            // Jika damage sebelumnya 0, set damage minimal
                            attackDamage.setBaseValue(4.0);
                        }
                    } else {
                        // Jika tidak ada atribut ATTACK_DAMAGE, coba ambil lagi lalu set base value
                        attackDamage = mob.getAttribute(Attributes.ATTACK_DAMAGE);
                        if (attackDamage != null) {
                            attackDamage.setBaseValue(4.0); // Set damage default
                        }
                    }

                    // Tambahkan goal untuk menyerang player terdekat
                    mob.targetSelector.addGoal(2, new net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<>(mob, Player.class, true, true));

                    // Tambahkan attack goal agar benar-benar menyerang
                    mob.goalSelector.addGoal(2, new SafeMeleeAttackGoal(mob, 1.2D, true));
                }
                
                // Berikan percepatan untuk semua mob kecuali villager
                applySpeedModifier(mob);
                
                // Khusus untuk Iron Golem, buat agar seperti Zombified Piglin (bukan passive iron golem)
                if (mob instanceof net.minecraft.world.entity.animal.IronGolem) {
                    // Tambahkan fitur agar iron golem seperti zombified piglin (tidak ada aggris status)
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    // This applies on every join, whether or not the golem already has attack
                    // goals.
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Jangkauan target lebih jauh seperti zombified piglin
                    }

                    // Iron golems are excluded from isEligible, so this block is their only source
                    // of player targeting. It uses the longer-reach goal.
                    mob.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(mob, Player.class, true, true));
                    mob.goalSelector.addGoal(2, new IronGolemMeleeAttackGoal(mob, 1.2D, true));

                    LOGGER.debug("Made Iron Golem aggressive");
                }
                
                // Khusus untuk Zombified Piglin, beri agar aggressive tanpa status aggris
                if (mob instanceof net.minecraft.world.entity.monster.ZombifiedPiglin) {
                    // Tambahkan fitur agar zombifed piglin tidak perlu status aggris
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Jangkauan target lebih jauh
                    }
                    
                    // Priority 1 runs ahead of the priority-2 goals. Zombified piglins, endermen,
                    // bees, wolves and polar bears also pass isEligible, so they may get a second
                    // target and attack pair at priority 2 as well.
                    mob.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(mob, Player.class, true, true));
                    mob.goalSelector.addGoal(2, new SafeMeleeAttackGoal(mob, 1.2D, true));
                    
                    LOGGER.debug("Made ZombifiedPiglin aggressive");
                }
                
                // Khusus untuk Piglin, beri agar aggressive tanpa status aggris
                if (mob instanceof net.minecraft.world.entity.monster.piglin.Piglin) {
                    // Tambahkan fitur agar piglin tidak perlu status aggris
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Jangkauan target lebih jauh
                    }
                    
                    mob.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(mob, Player.class, true, true));
                    mob.goalSelector.addGoal(2, new SafeMeleeAttackGoal(mob, 1.2D, true));
                    
                    LOGGER.debug("Made Piglin aggressive");
                }
                
                // Khusus untuk Enderman, beri agar aggressive tanpa status aggris
                if (mob instanceof net.minecraft.world.entity.monster.EnderMan) {
                    // Tambahkan fitur agar endermen tidak perlu status aggris
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Jangkauan target lebih jauh
                    }
                    
                    mob.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(mob, Player.class, true, true));
                    mob.goalSelector.addGoal(2, new SafeMeleeAttackGoal(mob, 1.2D, true));
                    
                    LOGGER.debug("Made EnderMan aggressive");
                }
                
                // Khusus untuk Bee, beri agar aggressive tanpa status aggris
                if (mob instanceof net.minecraft.world.entity.animal.Bee) {
                    // Tambahkan fitur agar lebah tidak perlu status aggris
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Jangkauan target lebih jauh
                    }
                    
                    mob.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(mob, Player.class, true, true));
                    mob.goalSelector.addGoal(2, new SafeMeleeAttackGoal(mob, 1.2D, true));
                    
                    LOGGER.debug("Made Bee aggressive");
                }
                
                // Khusus untuk Wolf, beri agar aggressive tanpa status aggris
                if (mob instanceof net.minecraft.world.entity.animal.Wolf) {
                    // Tambahkan fitur agar serigala tidak perlu status aggris
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Jangkauan target lebih jauh
                    }
                    
                    mob.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(mob, Player.class, true, true));
                    mob.goalSelector.addGoal(2, new SafeMeleeAttackGoal(mob, 1.2D, true));
                    
                    LOGGER.debug("Made Wolf aggressive");
                }
                
                // Khusus untuk Polar Bear, beri agar aggressive tanpa status aggris
                if (mob instanceof net.minecraft.world.entity.animal.PolarBear) {
                    // Tambahkan fitur agar beruang kutub tidak perlu status aggris
                    AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
                    if (followRange != null) {
                        followRange.setBaseValue(30.0); // Jangkauan target lebih jauh
                    }
                    
                    mob.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(mob, Player.class, true, true));
                    mob.goalSelector.addGoal(2, new SafeMeleeAttackGoal(mob, 1.2D, true));
                    
                    LOGGER.debug("Made PolarBear aggressive");
                }
            }
        }

        /**
         * Mengubah allay menjadi vex saat dekat dengan player
         */
        private static void convertToVex(ServerLevel level, Entity allay, Player player) {
            // Buat vex di lokasi allay
            Vex vex = new Vex(net.minecraft.world.entity.EntityType.VEX, level);
            // Position and rotation are copied before the allay is discarded, while its
            // coordinates are still valid.
            vex.setPos(allay.getX(), allay.getY(), allay.getZ());

            // Set vex agar langsung mengejar player
            vex.setTarget(player);

            // Set rotasi agar mengikuti allay asli
            vex.setYRot(allay.getYRot());
            vex.setXRot(allay.getXRot());

            // Beri vex senjata pedang intan
            ItemStack sword = new ItemStack(net.minecraft.world.item.Items.DIAMOND_SWORD);
            // The sword goes in the main hand, so the vex's melee uses its damage.
            vex.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, sword);

            // Hapus allay asli dari dunia
            allay.discard();

            // Spawn vex baru
            level.addFreshEntity(vex);

            // This only logs; by this point the allay has been replaced in the level.
            LOGGER.debug("Converted Allay to Vex near player {}", player.getName().getString());
        }

        // Helper method untuk menerapkan speed modifier
        private static void applySpeedModifier(Mob mob) {
            // Mobs flying seperti ghast/blaze mendapat percepatan lebih besar
            boolean isFlying = mob instanceof net.minecraft.world.entity.monster.Ghast || 
                              mob instanceof net.minecraft.world.entity.monster.Blaze;
            
            // Villager tidak diberi percepatan
            boolean isVillager = mob instanceof net.minecraft.world.entity.npc.AbstractVillager;
            
            // Villagers keep their speed, but they can still pass isEligible and receive attack
            // goals.
            if (isVillager) {
                // Jangan beri percepatan untuk villager
                return;
            }
            
            // Berikan percepatan untuk mobs lainnya
            AttributeInstance speed = mob.getAttribute(Attributes.MOVEMENT_SPEED);
            // The tag is saved with the mob, so a mob that joins again (a chunk reload) is not boosted twice.
            if (speed != null && mob.addTag(MODID + ".speed_boosted")) {
                double currentSpeed = speed.getBaseValue();
                
                // Untuk flying mobs seperti ghast/blaze, berikan percepatan 20%
                if (isFlying) {
                    speed.setBaseValue(currentSpeed * 1.2);
                } 
                // Untuk mobs ground non-villager, berikan percepatan 10%
                else {
                    speed.setBaseValue(currentSpeed * 1.1);
                }
            }
        }
        
        // Helper method untuk mengecek apakah mob masuk kriteria eligible
        private static boolean isEligible(Mob mob) {
            // Mobs pasif tradisional: Animals (tetapi bukan Iron Golem) dan Water Animals
            if ((mob instanceof net.minecraft.world.entity.animal.Animal && !(mob instanceof net.minecraft.world.entity.animal.IronGolem)) || 
                mob instanceof net.minecraft.world.entity.animal.WaterAnimal) return true;
            
            // Villagers
            if (mob instanceof net.minecraft.world.entity.npc.AbstractVillager) return true;
            
            // Neutral mobs: Neutral Mob (termasuk Zombified Piglin dan Enderman)
            if (mob instanceof net.minecraft.world.entity.NeutralMob) return true;
            
            // Blaze/Ghast khusus, Wither Skeleton, Zombified Piglin, Magma Cube
            if (mob instanceof net.minecraft.world.entity.monster.Ghast ||
                mob instanceof net.minecraft.world.entity.monster.Blaze ||
                mob instanceof net.minecraft.world.entity.monster.WitherSkeleton ||
                mob instanceof net.minecraft.world.entity.monster.ZombifiedPiglin ||
                mob instanceof net.minecraft.world.entity.monster.MagmaCube) return true;

            return false;
        }
        
        // Override damage calculation to ensure mobs passive deal proper damage
        @SubscribeEvent
        public static void onIncomingDamage(net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent event) {
            // Only process on server side
            if (event.getEntity().level().isClientSide()) {
                return;
            }

            // Handle specific case: passive mob attacking player
            if (event.getSource().getEntity() instanceof PathfinderMob attacker) {
                // If the target is a player and the attacker is a mob that should be hostile
                if (event.getEntity() instanceof Player && isEligible(attacker)) {
                    // Force a specific damage amount - adjust this number to change the difficulty
                    event.setAmount(4.0f); // This is equivalent to 2 hearts of damage

                    // Hits from mobs that are not eligible, such as iron golems, keep their
                    // original amount.
                    LOGGER.debug("Hostile mob {} dealt 4.0 damage to player", attacker.getName().getString());
                }
            }
        }
        
        /**
         * A melee goal whose hit falls back to a fixed 4.0 damage for mobs without positive
         * ATTACK_DAMAGE.
         */
        private static class SafeMeleeAttackGoal extends net.minecraft.world.entity.ai.goal.MeleeAttackGoal {
            // Pastikan entitas tetap menyerang dengan cara yang dapat menyebabkan kematian
            private final PathfinderMob mob;
            
            public SafeMeleeAttackGoal(PathfinderMob mob, double speed, boolean pauseWhenMobIdle) {
                super(mob, speed, pauseWhenMobIdle);
                this.mob = mob;
            }
            
            @Override
            protected void checkAndPerformAttack(LivingEntity target) {
                // Goal used by every mob made aggressive here except the iron golem. It compares a
                // plain reach value against a squared distance: a mob 0.9 wide gives 0.45 + 4.8 =
                // 5.25, so it hits within about 2.29 blocks.
                double reachSqr = this.mob.getBbWidth() / 2.0 + 4.8;
                
                // An attack needs both range and an expired cooldown. If either fails, nothing
                // happens this tick.
                if (reachSqr >= this.mob.distanceToSqr(target.getX(), target.getY(), target.getZ()) && this.getTicksUntilNextAttack() <= 0) {
                    // The cooldown resets before damage is applied, so the next swing waits a full
                    // interval even if the hit deals nothing.
                    this.resetAttackCooldown();
                    // Jika entitas memiliki atribut damage, gunakan itu
                    AttributeInstance damageAttr = this.mob.getAttribute(Attributes.ATTACK_DAMAGE);
                    
                    // Pastikan damage yang digunakan > 0 agar dapat melukai player
                    if (damageAttr != null && damageAttr.getValue() > 0) {
                        // doHurtTarget uses the mob's ATTACK_DAMAGE value. A missing or
                        // non-positive attribute takes the fixed 4.0 path instead.
                        this.mob.doHurtTarget(target);
                    } else {
                        // Tanpa atribut damage, berikan damage tetap 4
                        target.hurt(mob.damageSources().mobAttack(mob), 4.0f);
                    }
                    
                    // Efek swing animation untuk visual
                    this.mob.swing(this.mob.getUsedItemHand());
                }
            }
        }
        
        /**
         * The same hit logic as SafeMeleeAttackGoal, but with a larger reach for iron golems.
         */
        private static class IronGolemMeleeAttackGoal extends net.minecraft.world.entity.ai.goal.MeleeAttackGoal {
            private final PathfinderMob mob;
            
            public IronGolemMeleeAttackGoal(PathfinderMob mob, double speed, boolean pauseWhenMobIdle) {
                super(mob, speed, pauseWhenMobIdle);
                this.mob = mob;
            }
            
            @Override
            protected void checkAndPerformAttack(LivingEntity target) {
                // Iron Golem harus bisa menyerang dari jarak lebih jauh
                double reachSqr = this.mob.getBbWidth() / 2.0 + 8.0;
                
                // The iron golem's reach is larger: a golem 1.4 wide gives 0.7 + 8.0 = 8.7
                // squared, about 2.95 blocks.
                if (reachSqr >= this.mob.distanceToSqr(target.getX(), target.getY(), target.getZ()) && this.getTicksUntilNextAttack() <= 0) {
                    this.resetAttackCooldown();
                    // Jika entitas memiliki atribut damage, gunakan itu
                    AttributeInstance damageAttr = this.mob.getAttribute(Attributes.ATTACK_DAMAGE);
                    
                    // Pastikan damage yang digunakan > 0 agar dapat melukai player
                    if (damageAttr != null && damageAttr.getValue() > 0) {
                        this.mob.doHurtTarget(target);
                    } else {
                        // Tanpa atribut damage, berikan damage tetap 4
                        target.hurt(mob.damageSources().mobAttack(mob), 4.0f);
                    }
                    
                    // Efek swing animation untuk visual
                    this.mob.swing(this.mob.getUsedItemHand());
                }
            }
        }
        
        // Saat player menghancurkan block ore, tambang seluruh vein-nya
        @SubscribeEvent
        public static void onBlockBreak(net.neoforged.neoforge.event.level.BlockEvent.BreakEvent event) {
            if (event.getLevel() instanceof ServerLevel level && isOreBlock(event.getState())) {
                veinmine(level, event.getPos());
            }
        }
        
        /**
         * The name is the translated display name, lowercased, so the match depends on the server
         * language.
         */
        private static boolean isOreBlock(net.minecraft.world.level.block.state.BlockState state) {
            String blockName = state.getBlock().getName().getString().toLowerCase();
            return blockName.contains("ore") || blockName.contains("_ore");
        }
        
        // Fitur vein mining: hancurkan block sejenis yang bersambung
        private static void veinmine(ServerLevel level, BlockPos origin) {
            // The original block is captured before anything breaks. Every later comparison uses
            // it, not the air left behind.
            net.minecraft.world.level.block.state.BlockState originalState = level.getBlockState(origin);
            Block originalBlock = originalState.getBlock();
            
            Set<BlockPos> visited = new HashSet<>();
            Queue<BlockPos> queue = new LinkedList<>();
            queue.add(origin);
            
            // At most 100 blocks break per call. Positions still queued when the cap is reached
            // are dropped.
            int maxBlocks = 100; // Batas maksimum untuk mencegah lag
            int brokenBlocks = 0;
            
            // Breadth-first fill across the six face neighbours only; diagonal blocks are not
            // connected.
            while(!queue.isEmpty() && brokenBlocks < maxBlocks) {
                BlockPos current = queue.poll();
                
                // Pastikan block tersebut sudah dimuat dan belum dikunjungi
                if (!level.isLoaded(current) || visited.contains(current)) {
                    continue;
                }
                
                net.minecraft.world.level.block.state.BlockState currentState = level.getBlockState(current);
                // Only matching blocks are marked visited. Non-matching neighbours may be queued
                // and checked again, but broken blocks become air and never match twice.
                if (currentState.getBlock() == originalBlock) {
                    visited.add(current);
                    // The true flag drops items as if the block were mined, with no tool or player
                    // attached.
                    level.destroyBlock(current, true); // true = drop items
                    brokenBlocks++;
                    
                    // Periksa semua 6 arah di sekitar
                    for(Direction dir : Direction.values()) {
                        BlockPos adj = current.relative(dir);
                        queue.add(adj);
                    }
                }
            }
        }
    }
}
