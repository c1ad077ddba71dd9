package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** Stand-in (Minecraft): o item que coloca um bloco. */
public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) { super(properties); }
}
