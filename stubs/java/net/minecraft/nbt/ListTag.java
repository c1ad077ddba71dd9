package net.minecraft.nbt;

import java.util.ArrayList;

/** Stand-in (Minecraft): uma lista NBT (de compostos, os que o mod guarda). */
public class ListTag extends ArrayList<CompoundTag> {
    public CompoundTag getCompound(int i) { return get(i); }
}
