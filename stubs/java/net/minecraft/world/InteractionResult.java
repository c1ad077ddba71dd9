package net.minecraft.world;

/** Stand-in (Minecraft): o resultado de uma interacao. */
public enum InteractionResult { SUCCESS, PASS }
