package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in (Minecraft): em vez de pintar, guarda cada texto desenhado, para ler a tela como texto. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawn.add(text.getString()); }
}
