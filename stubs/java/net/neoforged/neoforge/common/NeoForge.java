package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/** Stand-in (NeoForge): o barramento de eventos do jogo. */
public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
