package net.minecraft.world.item;

/** Stand-in (Minecraft): uma aba do inventario criativo. */
public class CreativeModeTab {}
