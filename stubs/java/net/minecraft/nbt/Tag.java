package net.minecraft.nbt;

/** Stand-in (Minecraft): o id do tipo NBT composto. */
public interface Tag {
    byte TAG_COMPOUND = 10;
}
