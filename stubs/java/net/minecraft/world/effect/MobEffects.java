package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** Stand-in (Minecraft): o efeito que o mod aplica. */
public final class MobEffects {
    public static final Holder<MobEffect> SLOW_FALLING = Holder.direct(new MobEffect());
}
