package net.minecraft.nbt;

import java.util.ArrayList;

/** Stand-in (Minecraft): uma lista NBT. */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) { return (CompoundTag) get(i); }
}
