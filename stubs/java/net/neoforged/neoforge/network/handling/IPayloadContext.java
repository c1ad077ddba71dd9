package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** Stand-in (NeoForge): o contexto de um pacote recebido; o trabalho roda na hora, na thread do jogo. */
public interface IPayloadContext {
    Player player();

    default void enqueueWork(Runnable work) { work.run(); }
}
