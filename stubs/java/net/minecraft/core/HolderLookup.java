package net.minecraft.core;

/** Stand-in (Minecraft): acesso aos registros durante a leitura e a escrita de dados salvos. */
public interface HolderLookup {
    interface Provider {}
}
