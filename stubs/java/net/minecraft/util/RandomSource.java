package net.minecraft.util;

import java.util.Random;

/** Stand-in (Minecraft): fonte de numeros aleatorios. */
public interface RandomSource {
    double nextDouble();

    static RandomSource create() { return new Random()::nextDouble; }
}
