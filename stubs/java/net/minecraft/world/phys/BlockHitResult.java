package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** Stand-in (Minecraft): o bloco que o jogador clicou. */
public class BlockHitResult {
    private final BlockPos blockPos;

    public BlockHitResult(BlockPos blockPos) { this.blockPos = blockPos; }

    public BlockPos getBlockPos() { return blockPos; }
}
