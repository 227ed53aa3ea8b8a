// Stand-in for Minecraft's ServerLevel: a server-side level that also holds block states by position.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private static final BlockState AIR = new Block("Air").defaultBlockState();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Block> drops = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public List<Player> getPlayers(Predicate<? super Player> predicate) {
        return getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).filter(predicate).toList();
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    // No chunks here: every position is loaded.
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    /** Leaves air; with drop, the block is added to drops. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        // Unlike Minecraft's destroyBlock, no break effects play here and no fluid is left behind.
        BlockState state = blocks.remove(pos);
        if (state != null && drop) {
            drops.add(state.getBlock());
        }
        return state != null;
    }
}
