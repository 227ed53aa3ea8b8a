// Stand-in for Minecraft's Player: a player, who can break blocks in a server level.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class Player extends LivingEntity {
    public Player(EntityType type, Level level) {
        super(type, level);
    }

    /** The game's part when this player breaks a block: BreakEvent first, then the block goes with its drops. */
    public void breakBlock(BlockPos pos) {
        ServerLevel level = (ServerLevel) level();
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), this));
        // Always runs; the game skips this for a canceled BreakEvent.
        level.destroyBlock(pos, true);
    }
}
