/*
 * Exposes a boolean arriving flag that an implementing object can set and read.
 */
package com.example.heliporto;

public interface GhastArrival {
    void heliporto$setArriving(boolean arriving);

    boolean heliporto$isArriving();
}
