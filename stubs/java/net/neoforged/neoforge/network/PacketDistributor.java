package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Stand-in (NeoForge): envia um pacote; ele e codificado num buffer com o codec registrado para o
 * seu tipo, decodificado do outro lado e entregue ao handler. So ha um cliente, o local: o que ele
 * envia chega ao servidor como o ServerPlayer dele.
 */
public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (player == Minecraft.getInstance().player) deliver(payload, true, player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, false, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, boolean toClient, ServerPlayer player) {
        PayloadRegistrar.Registration<T> r = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (r == null || r.toClient() != toClient) throw new IllegalStateException("Pacote nao registrado nessa direcao: " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        r.codec().encode(buf, payload);
        r.handler().handle(r.codec().decode(buf), () -> player);
    }
}
