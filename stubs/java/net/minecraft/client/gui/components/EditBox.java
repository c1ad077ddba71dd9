package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Stand-in (Minecraft): uma caixa de texto que o jogador digita, sem passar do tamanho maximo. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String getValue() { return value; }

    /**
     * Any character is appended here, focused or not; Minecraft requires focus, rejects characters
     * not allowed in chat and inserts at the cursor.
     */
    public boolean charTyped(char c, int modifiers) {
        setValue(value + c);
        return true;
    }

    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key != 259 /* GLFW_KEY_BACKSPACE */ || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { g.drawn.add("[" + value + "_]"); }
}
