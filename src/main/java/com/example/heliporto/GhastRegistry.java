/*
 * Keeps a persistent per-player record of ghasts as world saved data, each with a name, dimension,
 * block position and optional NBT compound. get resolves the single instance from the overworld's
 * data storage, creating it empty or loading it under NAME. put and remove change the nested
 * player-to-ghast maps and mark the data dirty so the game writes it on its next save, while list
 * and find only read. save flattens the maps into a players list holding ghasts lists, and load
 * rebuilds the same structure from that layout.
 */
package com.example.heliporto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class GhastRegistry extends SavedData {
    public static final String NAME = "heliporto_ghasts";

    /**
     * Fields are public and mutable; nbt stays null unless assigned, and save then omits it.
     */
    public static class Entry {
        public UUID ghastId;
        public String name;
        public ResourceKey<Level> dim;
        public BlockPos pos;
        public CompoundTag nbt;

        public Entry(UUID id, String name, ResourceKey<Level> dim, BlockPos pos) {
            this.ghastId = id;
            this.name = name;
            this.dim = dim;
            this.pos = pos;
        }
    }

    /**
     * Outer key is the player UUID, inner key the ghast UUID; inner maps are LinkedHashMaps so
     * list returns ghasts in insertion order.
     */
    private final Map<UUID, Map<UUID, Entry>> byPlayer = new HashMap<>();

    public static GhastRegistry get(ServerLevel anyLevel) {
        // Always goes through the overworld, so callers in any dimension share one instance.
        ServerLevel overworld = anyLevel.getServer().overworld();
        return overworld.getDataStorage()
            .computeIfAbsent(new SavedData.Factory<>(GhastRegistry::new, GhastRegistry::load), NAME);
    }

    public void put(UUID player, Entry e) {
        // A duplicate ghast id replaces the earlier entry but keeps its original position in the
        // order.
        byPlayer.computeIfAbsent(player, k -> new LinkedHashMap<>()).put(e.ghastId, e);
        setDirty();
    }

    public void remove(UUID player, UUID ghast) {
        Map<UUID, Entry> m = byPlayer.get(player);
        // Marks dirty only when an entry was actually removed, so an unknown player or ghast
        // changes nothing.
        if (m != null && m.remove(ghast) != null)
            setDirty();
    }

    public List<Entry> list(UUID player) {
        Map<UUID, Entry> m = byPlayer.get(player);
        // Returns a fresh copy that callers may modify without touching the registry; unknown
        // players get an immutable empty list.
        return m == null ? List.of() : new ArrayList<>(m.values());
    }

    public Entry find(UUID player, UUID ghast) {
        Map<UUID, Entry> m = byPlayer.get(player);
        // Null when either the player or the ghast is unknown.
        return m == null ? null : m.get(ghast);
    }

    @Override
    public CompoundTag save(CompoundTag root, HolderLookup.Provider prov) {
        ListTag players = new ListTag();
        for (var pe : byPlayer.entrySet()) {
            // Players whose maps were emptied by remove are not written, so they are gone after a
            // reload.
            if (pe.getValue().isEmpty())
                continue;
            CompoundTag pt = new CompoundTag();
            pt.putUUID("player", pe.getKey());
            ListTag ghasts = new ListTag();
            for (Entry e : pe.getValue().values()) {
                CompoundTag g = new CompoundTag();
                g.putUUID("id", e.ghastId);
                // A null name is stored as an empty string and reads back as "", not null.
                g.putString("name", e.name == null ? "" : e.name);
                // The dimension is written as its resource location string, which load parses back
                // into a key.
                g.putString("dim", e.dim.location().toString());
                g.putInt("x", e.pos.getX());
                g.putInt("y", e.pos.getY());
                g.putInt("z", e.pos.getZ());
                if (e.nbt != null)
                    g.put("nbt", e.nbt);
                ghasts.add(g);
            }
            pt.put("ghasts", ghasts);
            players.add(pt);
        }
        root.put("players", players);
        return root;
    }

    public static GhastRegistry load(CompoundTag root, HolderLookup.Provider prov) {
        GhastRegistry r = new GhastRegistry();
        // Compound tags only; a missing key yields an empty list.
        ListTag players = root.getList("players", Tag.TAG_COMPOUND);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag pt = players.getCompound(i);
            UUID player = pt.getUUID("player");
            ListTag ghasts = pt.getList("ghasts", Tag.TAG_COMPOUND);
            Map<UUID, Entry> m = new LinkedHashMap<>();
            for (int j = 0; j < ghasts.size(); j++) {
                CompoundTag g = ghasts.getCompound(j);
                UUID id = g.getUUID("id");
                ResourceKey<Level> dim = ResourceKey.create(Registries.DIMENSION,
                    ResourceLocation.parse(g.getString("dim")));
                BlockPos pos = new BlockPos(g.getInt("x"), g.getInt("y"), g.getInt("z"));
                Entry e = new Entry(id, g.getString("name"), dim, pos);
                // Only a compound-typed nbt tag is restored; otherwise nbt remains null.
                if (g.contains("nbt", Tag.TAG_COMPOUND))
                    e.nbt = g.getCompound("nbt");
                m.put(id, e);
            }
            // A player whose ghasts list is empty is still added here with an empty map.
            r.byPlayer.put(player, m);
        }
        return r;
    }
}
