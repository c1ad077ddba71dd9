package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in (Minecraft): onde uma entidade pode descer e ficar em pe. */
public final class DismountHelper {
    /** O centro do bloco, se ha chao embaixo e espaco para a entidade; senao null. */
    public static Vec3 findSafeDismountLocation(EntityType<?> type, Level level, BlockPos pos, boolean ignoreBarrier) {
        double x = pos.getX() + 0.5, y = pos.getY(), z = pos.getZ() + 0.5;
        if (level.getBlockState(pos.below()).isAir() || !level.noCollision(type.getSpawnAABB(x, y, z))) return null;
        return new Vec3(x, y, z);
    }
}
