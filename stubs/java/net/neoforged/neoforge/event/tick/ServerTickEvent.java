package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

/** Stand-in (NeoForge): o evento de tick do servidor. */
public abstract class ServerTickEvent extends Event {
    public static class Post extends ServerTickEvent {}
}
