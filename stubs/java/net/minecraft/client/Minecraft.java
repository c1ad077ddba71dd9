package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in (Minecraft): o cliente local, a tela aberta e o jogador dele. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    public ServerPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Abre a tela num tamanho de 427x240 e chama o init() dela; null fecha. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
