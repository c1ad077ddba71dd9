/*
 * Defines a payload carrying a ghast's integer id, speed, scale, colour index and name, with a
 * codec and type identifier that let it be sent and rebuilt as one message.
 */
package com.example.heliporto.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** S2C: servidor -> cliente (abre a tela de configuracao). */
public record OpenConfigS2C(
        int ghastId,
        float speed,
        float scale,
        int colorIndex,
        String name
) implements CustomPacketPayload {
    public static final Type<OpenConfigS2C> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("heliporto", "open_config"));

    /**
     * Same field order and encodings as ApplyConfigC2S, so the values map one to one between the
     * two records; decoding reads them back in this order into the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenConfigS2C> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OpenConfigS2C::ghastId,
            ByteBufCodecs.FLOAT, OpenConfigS2C::speed,
            ByteBufCodecs.FLOAT, OpenConfigS2C::scale,
            ByteBufCodecs.VAR_INT, OpenConfigS2C::colorIndex,
            ByteBufCodecs.STRING_UTF8, OpenConfigS2C::name,
            OpenConfigS2C::new
    );

    @Override public Type<OpenConfigS2C> type() { return TYPE; }
}
