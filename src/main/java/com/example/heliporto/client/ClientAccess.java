/*
 * Opens the ghast screens on the client: each method builds a config or list screen from the
 * fields of a received server packet and makes it the current screen.
 */
package com.example.heliporto.client;

import com.example.heliporto.net.OpenConfigS2C;
import com.example.heliporto.net.OpenListS2C;

import net.minecraft.client.Minecraft;

/** Acesso client-only às telas do Ghast. */
public class ClientAccess {

    public static void openScreen(OpenConfigS2C p) {
        Minecraft.getInstance().setScreen(new GhastConfigScreen(
            p.ghastId(), p.speed(), p.scale(), p.colorIndex(), p.name()));
    }

    public static void openList(OpenListS2C p) {
        Minecraft.getInstance().setScreen(new GhastListScreen(p.entries()));
    }
}
