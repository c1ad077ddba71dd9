/*
 * Sends a list of UUID-and-label entries as one payload by wrapping the per-entry codec in a list
 * codec.
 */
package com.example.heliporto.net;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenListS2C(List<Entry> entries) implements CustomPacketPayload {
    public record Entry(UUID id, String label) {
        /**
         * Typed on plain ByteBuf, so it needs no registry access, yet it is still usable inside
         * the registry-aware codec below.
         */
        public static final StreamCodec<ByteBuf, Entry> CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, Entry::id,
            ByteBufCodecs.STRING_UTF8, Entry::label,
            Entry::new
        );
    }

    public static final Type<OpenListS2C> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("heliporto", "open_list"));

    /**
     * Writes a var-int count, then each entry's 16 UUID bytes and length-prefixed label; an empty
     * list encodes as count 0 alone.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenListS2C> CODEC =
        StreamCodec.composite(
            Entry.CODEC.apply(ByteBufCodecs.list()), OpenListS2C::entries,
            OpenListS2C::new
        );

    @Override public Type<OpenListS2C> type() { return TYPE; }
}
