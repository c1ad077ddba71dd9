package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Stand-in (Minecraft): o servidor de um mundo numa pasta; cada tick roda as tarefas vencidas, os mundos e ServerTickEvent.Post. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer(Path worldDir) {
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END))
            levels.put(key, new ServerLevel(this, key, worldDir.resolve(key.location().getPath())));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public int getTickCount() { return tickCount; }
    public void tell(TickTask task) { tasks.add(task); }

    /** Um jogador entra no overworld, em (0, 64, 0); o primeiro e o do cliente local. */
    public ServerPlayer joinPlayer() {
        ServerPlayer player = new ServerPlayer(overworld());
        player.moveTo(0.5, 64, 0.5, 0, 0);
        overworld().addFreshEntity(player);
        if (Minecraft.getInstance().player == null || Minecraft.getInstance().player.getServer() != this)
            Minecraft.getInstance().player = player;
        return player;
    }

    public void tickServer() {
        tickCount++;
        List<TickTask> due = tasks.stream().filter(t -> t.getTick() <= tickCount).toList();
        tasks.removeAll(due);
        due.forEach(TickTask::run);
        levels.values().forEach(ServerLevel::tick);
        // The game also posts ServerTickEvent.Pre before ticking the levels, but this stub posts
        // only Post.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    /**
     * Writes only each level's saved data, but the game's saveAllChunks also writes the chunks and
     * takes flags for logging, flushing and forcing.
     */
    public void saveAllChunks() { levels.values().forEach(l -> l.getDataStorage().save()); }
}
