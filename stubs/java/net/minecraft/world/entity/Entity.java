package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Stand-in (Minecraft): uma entidade com id, UUID, posicao, nome, tags, passageiros, movimento e NBT. */
public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Component customName;
    private boolean customNameVisible, removed;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();
    private final RandomSource random = RandomSource.create();

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public MinecraftServer getServer() { return level instanceof ServerLevel s ? s.getServer() : null; }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Ignored here, even for living entities, which in the game store a head yaw.
     */
    public void setYHeadRot(float yHeadRot) {}
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean isRemoved() { return removed; }
    /**
     * Living entities also use this here; in the game they count as alive only while health is
     * above zero.
     */
    public boolean isAlive() { return !removed; }
    /**
     * Only sets a flag here; the level drops the entity on its next tick, while the game untracks
     * it at once.
     */
    public void discard() { removed = true; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public float getBbWidth() { return type.getWidth(); }
    public AABB getBoundingBox() { return type.getSpawnAABB(x, y, z); }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    /** Para outro mundo, o jogador muda de mundo; outra entidade e recriada la com o mesmo NBT, e esta sai. */
    public boolean teleportTo(ServerLevel to, double x, double y, double z, Set<?> relative, float yRot, float xRot) {
        Entity e = this;
        if (to != level && !(this instanceof Player)) {
            (e = type.create(to)).load(saveWithoutId(new CompoundTag()));
            discard();
        }
        e.level = to;
        to.addFreshEntity(e);
        e.moveTo(x, y, z, yRot, xRot);
        return true;
    }

    /** Anda eixo a eixo; o passo que bate num bloco nao acontece. */
    public void move(MoverType type, Vec3 motion) {
        // A blocked axis step is dropped whole here, unlike the game, which moves the box up to
        // the obstacle.
        for (Vec3 step : new Vec3[] {new Vec3(motion.x, 0, 0), new Vec3(0, motion.y, 0), new Vec3(0, 0, motion.z)})
            if (level.noCollision(getBoundingBox().move(step))) setPos(x + step.x, y + step.y, z + step.z);
    }

    public boolean onGround() { return !level.noCollision(getBoundingBox().move(new Vec3(0, -0.01, 0))); }

    /**
     * Always false here; in the game this depends on the other entity and on a shared vehicle.
     */
    public boolean canCollideWith(Entity other) { return false; }

    /** Acelera na direcao pedida (sem girar com a entidade). */
    public void moveRelative(float speed, Vec3 input) {
        setDeltaMovement(deltaMovement.add((input.length() > 1 ? input.normalize() : input).scale(speed)));
    }

    public void tick() {}

    public Entity getVehicle() { return vehicle; }
    public List<Entity> getPassengers() { return passengers; }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean hasPassenger(Entity e) { return passengers.contains(e); }
    public boolean isVehicle() { return !passengers.isEmpty(); }

    public boolean startRiding(Entity vehicle) {
        // Never fails here and does not leave a previous vehicle first, unlike the game, which can
        // refuse and dismounts before riding again.
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this, Entity::setPos);
        return true;
    }

    public void stopRiding() {
        Entity v = vehicle;
        if (v == null) return;
        vehicle = null;
        v.removePassenger(this);
        if (this instanceof LivingEntity living) {
            Vec3 at = v.getDismountLocationForPassenger(living);
            setPos(at.x, at.y, at.z);
        }
    }

    protected void positionRider(Entity passenger, MoveFunction move) {
        move.accept(passenger, x, getBoundingBox().maxY, z);
    }

    protected void removePassenger(Entity passenger) { passengers.remove(passenger); }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(x, getBoundingBox().maxY, z);
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putUUID("UUID", uuid);
        tag.put("Pos", new double[] {x, y, z});
        tag.put("Rotation", new float[] {yRot, xRot});
        if (customName != null) tag.putString("CustomName", customName.getString());
        tag.put("CustomNameVisible", customNameVisible);
        tag.put("Tags", Set.copyOf(tags));
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = tag.getUUID("UUID");
        double[] pos = (double[]) tag.get("Pos");
        float[] rot = (float[]) tag.get("Rotation");
        moveTo(pos[0], pos[1], pos[2], rot[0], rot[1]);
        customName = tag.containsKey("CustomName") ? Component.literal(tag.getString("CustomName")) : null;
        customNameVisible = Boolean.TRUE.equals(tag.get("CustomNameVisible"));
        tags.addAll((Set<String>) tag.get("Tags"));
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
