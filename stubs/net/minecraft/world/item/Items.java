// Stand-in for Minecraft's Items: the items the mod hands out.
package net.minecraft.world.item;

public class Items {
    public static final Item DIAMOND_SWORD = new Item();
}
