package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** Stand-in (Minecraft): um mundo do servidor; a entidade de um chunk longe de jogadores e nao forcado e salva e sai ate o chunk voltar. */
public class ServerLevel extends Level {
    /**
     * Here a fixed square of 8 chunks around each player, plus forced chunks, counts as loaded,
     * where the game tracks load levels from tickets and view distance.
     */
    private static final int VIEW_CHUNKS = 8;
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Set<Long> forcedChunks = new HashSet<>();
    private final List<Unloaded> unloaded = new ArrayList<>();

    private record Unloaded(EntityType<?> type, CompoundTag tag) {}

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dir) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public Entity getEntity(UUID id) { return live().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }

    public boolean addFreshEntity(Entity entity) {
        if (getEntity(entity.getUUID()) != null) return false;
        // The event's outcome is ignored here; in the game a canceled join keeps the entity out
        // and the method returns false.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
        entities.add(entity);
        return true;
    }

    public boolean setChunkForced(int chunkX, int chunkZ, boolean add) {
        return add ? forcedChunks.add(chunkKey(chunkX, chunkZ)) : forcedChunks.remove(chunkKey(chunkX, chunkZ));
    }

    private static long chunkKey(int chunkX, int chunkZ) { return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL; }

    private boolean isChunkLoaded(double x, double z) {
        int cx = (int) Math.floor(x) >> 4, cz = (int) Math.floor(z) >> 4;
        if (forcedChunks.contains(chunkKey(cx, cz))) return true;
        for (Player p : players())
            if (Math.abs(((int) Math.floor(p.getX()) >> 4) - cx) <= VIEW_CHUNKS
                    && Math.abs(((int) Math.floor(p.getZ()) >> 4) - cz) <= VIEW_CHUNKS) return true;
        return false;
    }

    public void tick() {
        for (Entity e : live().toList()) e.tick();
        for (Entity e : live().toList()) {
            if (isChunkLoaded(e.getX(), e.getZ())) continue;
            unloaded.add(new Unloaded(e.getType(), e.saveWithoutId(new CompoundTag())));
            e.discard();
        }
        for (Unloaded u : List.copyOf(unloaded)) {
            double[] pos = (double[]) u.tag().get("Pos");
            if (!isChunkLoaded(pos[0], pos[2])) continue;
            unloaded.remove(u);
            Entity e = u.type().create(this);
            e.load(u.tag());
            addFreshEntity(e);
        }
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
    }
}
