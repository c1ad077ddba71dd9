package net.minecraft.nbt;

import java.io.Serializable;

/** Stand-in (Minecraft): um valor NBT; aqui gravado em disco com a serializacao do Java. */
public interface Tag extends Serializable {
    int TAG_COMPOUND = 10;
}
