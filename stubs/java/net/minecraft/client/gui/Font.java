package net.minecraft.client.gui;

/** Stand-in (Minecraft): a fonte com que a tela escreve. */
public class Font {}
