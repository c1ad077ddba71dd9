package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in (Minecraft): um slider; o clique poe value (0..1) onde o jogador clicou. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /**
     * Only a click sets the value here; Minecraft's slider also follows mouse drags and arrow
     * keys.
     */
    @Override
    public void onClick(double mouseX, double mouseY) {
        double old = value;
        value = Math.max(0.0, Math.min(1.0, (mouseX - (getX() + 4)) / (width - 8)));
        if (value != old) applyValue();
        updateMessage();
    }
}
