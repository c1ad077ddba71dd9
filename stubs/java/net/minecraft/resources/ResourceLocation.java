package net.minecraft.resources;

import java.io.Serializable;

/** Stand-in (Minecraft): o identificador namespace:path. */
public record ResourceLocation(String namespace, String path) implements Serializable {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation parse(String text) {
        // Unchecked here; the game throws on invalid namespace or path characters.
        int i = text.indexOf(':');
        return i < 0 ? new ResourceLocation("minecraft", text) : new ResourceLocation(text.substring(0, i), text.substring(i + 1));
    }

    public String getPath() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
}
