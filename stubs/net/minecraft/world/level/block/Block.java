// Stand-in for Minecraft's Block: a kind of block with a display name and one state.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState state = new BlockState(this);

    public Block(String name) {
        this.name = name;
    }

    public Component getName() {
        // Literal name; Minecraft's is translatable.
        return Component.literal(name);
    }

    public BlockState defaultBlockState() {
        return state;
    }
}
