package net.neoforged.neoforge.network.handling;

/** Stand-in (NeoForge): trata um pacote recebido. */
@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
