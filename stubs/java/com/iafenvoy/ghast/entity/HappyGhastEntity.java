package com.iafenvoy.ghast.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Stand-in do happy ghast do outro mod, com os metodos em que o mixin injeta, na forma que ele nomeia. */
public class HappyGhastEntity extends Mob {
    public HappyGhastEntity(EntityType<? extends HappyGhastEntity> type, Level level) {
        super(type, level);
        addAttribute(Attributes.MOVEMENT_SPEED, 0.05);
        addAttribute(Attributes.FLYING_SPEED, 0.32);
    }

    /** A altura do assento: o topo do ghast. */
    public double getMountedHeightOffset() { return 4.0; }

    /** Um assento a frente do centro e um atras. */
    @Override
    protected void positionRider(Entity passenger, Entity.MoveFunction move) {
        double offset = getPassengers().indexOf(passenger) == 0 ? 1.35 : -1.35;
        move.accept(passenger, getX(), getY() + getMountedHeightOffset(), getZ() + offset);
    }

    @Override
    public void travel(Vec3 input) {
        moveRelative(0.09F, input);
        move(MoverType.SELF, getDeltaMovement());
        setDeltaMovement(getDeltaMovement().scale(0.91));
    }

    public boolean hasPlayerOnTop() {
        AABB box = getBoundingBox();
        AABB top = new AABB(box.minX, box.maxY, box.minZ, box.maxX, box.maxY + 0.5, box.maxZ);
        for (Player player : level().players()) if (player.getBoundingBox().intersects(top)) return true;
        return false;
    }

    /** Com alguem em cima e ninguem montado, fica parado. */
    @Override
    public void tick() {
        if (!isVehicle() && hasPlayerOnTop()) setDeltaMovement(Vec3.ZERO);
        else super.tick();
    }

    @Override
    public boolean canCollideWith(Entity other) { return !hasPassenger(other); }

    @Override
    protected void removePassenger(Entity passenger) { super.removePassenger(passenger); }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return super.getDismountLocationForPassenger(passenger);
    }
}
