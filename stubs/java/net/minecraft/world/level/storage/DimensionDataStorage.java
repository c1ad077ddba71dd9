package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Stand-in (Minecraft): os dados salvos de um mundo, um arquivo NAME.dat cada, na pasta data/. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dir;

    public DimensionDataStorage(Path dir) { this.dir = dir; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dir.resolve(n + ".dat");
            if (!Files.exists(file)) return factory.constructor().get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                // Reads a Java-serialized CompoundTag, not Minecraft's compressed NBT file, and
                // passes null as the registry lookup.
                return factory.deserializer().apply(((CompoundTag) in.readObject()).getCompound("data"), null);
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Nao consegui ler " + file, e);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            // No DataVersion is written next to data, unlike Minecraft.
            root.put("data", data.save(new CompoundTag(), null));
            try {
                Files.createDirectories(dir);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dir.resolve(name + ".dat")))) {
                    out.writeObject(root);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
