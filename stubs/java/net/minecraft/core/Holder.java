package net.minecraft.core;

/** Stand-in (Minecraft): referencia a um valor registrado. */
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) { return () -> value; }
}
