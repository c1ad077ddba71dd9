/*
 * Bundles a ghast's integer id, speed, scale, colour index and name into one custom payload,
 * encoded and decoded by a composite stream codec under a fixed identifier.
 */
package com.example.heliporto.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ApplyConfigC2S(
        int ghastId,
        float speed,
        float scale,
        int colorIndex,
        String name
) implements CustomPacketPayload {
    public static final Type<ApplyConfigC2S> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("heliporto", "apply_config"));

    /**
     * Writes and reads fields in this exact order (var-ints, raw floats, length-prefixed UTF-8
     * name) and rebuilds the record through its canonical constructor; the layout matches
     * OpenConfigS2C.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ApplyConfigC2S> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ApplyConfigC2S::ghastId,
            ByteBufCodecs.FLOAT, ApplyConfigC2S::speed,
            ByteBufCodecs.FLOAT, ApplyConfigC2S::scale,
            ByteBufCodecs.VAR_INT, ApplyConfigC2S::colorIndex,
            ByteBufCodecs.STRING_UTF8, ApplyConfigC2S::name,
            ApplyConfigC2S::new
    );

    @Override public Type<ApplyConfigC2S> type() { return TYPE; }
}
