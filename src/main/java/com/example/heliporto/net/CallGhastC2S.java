/*
 * Wraps a single ghast UUID in a custom payload named heliporto:call_ghast.
 */
package com.example.heliporto.net;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CallGhastC2S(UUID ghastId) implements CustomPacketPayload {
    public static final Type<CallGhastC2S> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("heliporto", "call_ghast"));

    /**
     * The UUID goes on the wire as its two 64-bit halves, so every payload is a fixed 16 bytes;
     * decoding feeds them straight back into the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CallGhastC2S> CODEC =
        StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, CallGhastC2S::ghastId,
            CallGhastC2S::new
        );

    @Override public Type<CallGhastC2S> type() { return TYPE; }
}
