package net.minecraft.server;

/** Stand-in (Minecraft): uma tarefa que o servidor roda a partir de um tick. */
public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) { this.tick = tick; this.runnable = runnable; }

    public int getTick() { return tick; }

    @Override public void run() { runnable.run(); }
}
