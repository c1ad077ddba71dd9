package net.minecraft.world.entity;

/** Stand-in (Minecraft): quem move a entidade. */
public enum MoverType { SELF }
