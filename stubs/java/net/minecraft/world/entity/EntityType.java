package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Stand-in (Minecraft): o tipo de uma entidade, o seu tamanho e como cria-la. */
public class EntityType<T extends Entity> {
    /**
     * Null factory: create() throws here, where the game returns null for players.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width, height;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) { return factory.apply(this, level); }
    public float getWidth() { return width; }

    public AABB getSpawnAABB(double x, double y, double z) {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
