package net.minecraft.world.level.block;

/** Stand-in (Minecraft): o som de um bloco. */
public class SoundType {
    public static final SoundType METAL = new SoundType();
}
