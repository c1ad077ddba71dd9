/*
 * Lists up to eight of the player's ghasts as buttons. Clicking one sends a CallGhastC2S with that
 * entry's UUID to the server and closes the screen, while Fechar closes without sending anything.
 */
package com.example.heliporto.client;

import com.example.heliporto.net.CallGhastC2S;
import com.example.heliporto.net.OpenListS2C;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/** Lista de Ghasts do jogador — clicar chama o Ghast ("vir para cá"). */
public class GhastListScreen extends Screen {

    private final List<OpenListS2C.Entry> entries;

    public GhastListScreen(List<OpenListS2C.Entry> entries) {
        super(Component.literal("Meus Ghasts"));
        this.entries = entries;
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int w = 240, h = 20;
        int n = Math.min(entries.size(), 8);
        // Centers the buttons vertically using the capped count: with three entries, the first
        // button sits 36 + 10 pixels above the middle.
        int y = this.height / 2 - (n * 24) / 2 - 10;
        int shown = 0;
        for (OpenListS2C.Entry e : entries) {
            // The post-increment lets exactly eight buttons through before breaking, so later
            // entries get no button.
            if (shown++ >= 8) break;
            this.addRenderableWidget(Button.builder(Component.literal(e.label()), b -> call(e.id()))
                .bounds(cx - w / 2, y, w, h).build());
            y += 24;
        }
        // Placed 6 pixels below the row after the last entry button, or near the middle when the
        // list is empty.
        this.addRenderableWidget(Button.builder(Component.literal("Fechar"), b -> onClose())
            .bounds(cx - 50, y + 6, 100, h).build());
    }

    private void call(UUID id) {
        PacketDistributor.sendToServer(new CallGhastC2S(id));
        onClose();
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        super.render(g, mouseX, mouseY, partial);
        g.drawCenteredString(this.font, this.title, this.width / 2, 30, 0xFFFFFF);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
