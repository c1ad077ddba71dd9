package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Stand-in (Minecraft): um controle da tela, com posicao, tamanho e texto; desenha-se como [texto]. */
public abstract class AbstractWidget {
    private final int x, y;
    protected final int width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public int getX() { return x; }
    public int getWidth() { return width; }
    public int getY() { return y; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { g.drawn.add("[" + message.getString() + "]"); }

    /** Um clique do jogador: so conta dentro do controle. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button counts here, and nothing checks whether the widget is active or
        // visible; Minecraft only takes the left button on an active, visible widget.
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {}
}
