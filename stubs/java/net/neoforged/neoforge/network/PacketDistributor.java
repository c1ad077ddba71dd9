package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in (NeoForge): codifica o pacote com o codec do seu tipo, decodifica e entrega ao handler do outro lado (o cliente local). */
public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Packets for any other player are dropped, not sent over a network.
        if (player == Minecraft.getInstance().player) deliver(payload, player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        // Delivered in-process, with the client's player as the sender.
        deliver(payload, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, ServerPlayer player) {
        PayloadRegistrar.Registration<T> r = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        r.codec().encode(buf, payload);
        r.handler().handle(r.codec().decode(buf), () -> player);
    }
}
