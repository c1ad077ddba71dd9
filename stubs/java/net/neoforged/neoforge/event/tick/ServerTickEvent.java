package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

/** Stand-in (NeoForge): o evento de tick do servidor. */
public abstract class ServerTickEvent extends Event {
    /** Postado no fim de cada tick. */
    public static class Post extends ServerTickEvent {}
}
