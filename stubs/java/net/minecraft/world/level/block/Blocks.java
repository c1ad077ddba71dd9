package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/** Stand-in (Minecraft): o ar e a pedra do mundo plano do stand-in. */
public final class Blocks {
    public static final Block AIR = new Block(Properties.of().air());
    public static final Block STONE = new Block(Properties.of().strength(1.5F));
}
