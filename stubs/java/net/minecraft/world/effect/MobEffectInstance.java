package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** Stand-in (Minecraft): um efeito aplicado, duracao em ticks; os componentes tem os nomes dos getters do jogo. */
public record MobEffectInstance(Holder<MobEffect> getEffect, int getDuration, int getAmplifier,
        boolean isAmbient, boolean isVisible, boolean showIcon) {}
