package net.minecraft.world.effect;

/** Stand-in (Minecraft): um efeito de status. */
public class MobEffect {}
