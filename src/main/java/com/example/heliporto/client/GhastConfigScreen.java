/*
 * Edits one ghast's speed, size, color and name, and sends the result to the server only when
 * Salvar is pressed. The constructor keeps the starting values. Init lays out two factor sliders,
 * a color button, a name box and the Salvar/Cancelar pair in a column around the screen center.
 * Save reads the live widget state into one ApplyConfigC2S packet and then closes the screen.
 * Cancelar closes without sending anything, and the game keeps running while the screen is open.
 */
package com.example.heliporto.client;

import com.example.heliporto.net.ApplyConfigC2S;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Configuração do Happy Ghast (velocidade, tamanho, cor e nome), tudo num
 * lugar só. Aplica ao salvar.
 */
public class GhastConfigScreen extends Screen {

    /**
     * Indexed by colorIndex, which the constructor and the color button keep within 0..15, so the
     * array must hold exactly sixteen names.
     */
    private static final String[] COLOR_NAMES = {
        "Branco", "Laranja", "Magenta", "Azul-claro", "Amarelo", "Verde-limao",
        "Rosa", "Cinza", "Cinza-claro", "Ciano", "Roxo", "Azul", "Marrom", "Verde",
        "Vermelho", "Preto"
    };

    // faixas dos fatores reais de cada slider
    private static final double SPEED_MIN = 1.0, SPEED_MAX = 8.0;
    /**
     * Both ranges need max above min, because FactorSlider divides by max - min.
     */
    private static final double SCALE_MIN = 0.25, SCALE_MAX = 1.0;

    private final int ghastId;
    private final float initSpeed, initScale;
    private final String initName;

    private int colorIndex;
    private FactorSlider speedSlider;
    private FactorSlider scaleSlider;
    private EditBox nameBox;

    public GhastConfigScreen(int ghastId, float speed, float scale, int colorIndex, String name) {
        super(Component.literal("Configurar Happy Ghast"));
        this.ghastId = ghastId;
        this.initSpeed = speed;
        this.initScale = scale;
        // Wraps any int into 0..15, negatives included: -1 gives (-1 + 16) % 16 = 15, and 17 gives
        // 1.
        this.colorIndex = ((colorIndex % 16) + 16) % 16;
        this.initName = name == null ? "" : name;
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int w = 200, h = 20;
        int y = this.height / 2 - 60;

        speedSlider = new FactorSlider(cx - w / 2, y, w, h, "Velocidade", initSpeed, SPEED_MIN, SPEED_MAX);
        this.addRenderableWidget(speedSlider);
        y += 24;
        scaleSlider = new FactorSlider(cx - w / 2, y, w, h, "Tamanho", initScale, SCALE_MIN, SCALE_MAX);
        this.addRenderableWidget(scaleSlider);
        y += 24;

        this.addRenderableWidget(Button.builder(colorLabel(), b -> {
            // Moves to the next color, going from 15 back to 0, and relabels this button.
            colorIndex = (colorIndex + 1) % 16;
            b.setMessage(colorLabel());
        }).bounds(cx - w / 2, y, w, h).build());
        y += 24;

        nameBox = new EditBox(this.font, cx - w / 2, y, w, h, Component.literal("Nome"));
        nameBox.setMaxLength(48);
        nameBox.setValue(initName);
        this.addRenderableWidget(nameBox);
        y += 30;

        this.addRenderableWidget(Button.builder(Component.literal("Salvar"), b -> save())
            .bounds(cx - w / 2, y, w - 70, h).build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancelar"), b -> onClose())
            .bounds(cx + w / 2 - 65, y, 65, h).build());
    }

    private Component colorLabel() {
        return Component.literal("Cor: " + COLOR_NAMES[colorIndex]);
    }

    private void save() {
        // Sends the real slider factors, the current color and the raw name text; an empty name is
        // sent as it is.
        PacketDistributor.sendToServer(new ApplyConfigC2S(ghastId,
            (float) speedSlider.getFactor(), (float) scaleSlider.getFactor(),
            colorIndex, nameBox.getValue()));
        onClose();
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        super.render(g, mouseX, mouseY, partial);
        g.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 85, 0xFFFFFF);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /** Slider que converte um fator linear em [0..1] para valor real em [min..max]. */
    private static class FactorSlider extends AbstractSliderButton {
        private final String label;
        private final double min, max;

        FactorSlider(int x, int y, int w, int h, String label, double factor, double min, double max) {
            super(x, y, w, h, Component.empty(), 0.0);
            this.label = label;
            this.min = min;
            this.max = max;
            // Sets the starting position from the real factor: a speed of 4.0 maps to (4 - 1) / 7
            // ≈ 0.43, and a scale of 0.1 is below 0.25 so it is clamped to 0.
            this.value = toValue(factor);
            this.updateMessage();
        }

        private double toValue(double factor) {
            return Math.max(0.0, Math.min(1.0, (factor - min) / (max - min)));
        }

        double getFactor() {
            // Converts the slider position back to the real factor: 0.5 on the size slider gives
            // 0.25 + 0.5 * 0.75 = 0.625.
            return min + value * (max - min);
        }

        @Override
        protected void updateMessage() {
            String l = label == null ? "" : label;
            // Shows the factor as a percent, so a speed of 2.0 reads 200% and the smallest size
            // reads 25%.
            setMessage(Component.literal(l + ": " + Math.round(getFactor() * 100) + "%"));
        }

        @Override
        protected void applyValue() {
            // a conversão para fator é feita sob demanda em getFactor()
        }
    }
}
