package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.UUID;

/** Stand-in (Minecraft): um NBT composto, valores por nome; vai ao disco pela serializacao do Java. */
public class CompoundTag extends LinkedHashMap<String, Object> {
    public void putUUID(String key, UUID value) { put(key, value); }
    public UUID getUUID(String key) { return (UUID) get(key); }
    public void putString(String key, String value) { put(key, value); }
    public String getString(String key) { return get(key) instanceof String s ? s : ""; }
    public void putInt(String key, int value) { put(key, value); }
    public int getInt(String key) { return get(key) instanceof Integer i ? i : 0; }

    public boolean contains(String key, int type) {
        // Only compound is type-checked here; other ids only test key presence, unlike the game.
        return type == Tag.TAG_COMPOUND ? get(key) instanceof CompoundTag : containsKey(key);
    }

    public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int type) { return get(key) instanceof ListTag l ? l : new ListTag(); }
}
