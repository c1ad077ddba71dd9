package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Stand-in (Minecraft): um registro de valores por id. */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public T get(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        // Duplicate ids overwrite here; the game's registry throws instead.
        registry.byId.put(id, value);
        return value;
    }
}
