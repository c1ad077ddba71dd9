package com.example.heliporto.mixin;

import com.example.heliporto.GhastArrival;
import com.iafenvoy.ghast.entity.HappyGhastEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the arrival flag plus scale-aware riding, flight and dismount behavior to the ghast.
 */
@Mixin(HappyGhastEntity.class)
public class HappyGhastRiderMixin implements GhastArrival {

    @Unique private boolean heliporto$arriving = false;

    @Override
    public void heliporto$setArriving(boolean arriving) {
        this.heliporto$arriving = arriving;
    }

    @Override
    public boolean heliporto$isArriving() {
        return this.heliporto$arriving;
    }

    // os "1.35" da montaria (offsets horizontais de positionRider) escalam com o ghast
    @ModifyConstant(method = "positionRider(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/entity/Entity$MoveFunction;)V",
            constant = @Constant(doubleValue = 1.35))
    private double heliporto$scaleRiderPos(double original) {
        // Horizontal seat offsets shrink with the ghast, e.g. at scale 0.5 the 1.35 becomes 0.675.
        return original * ((LivingEntity) (Object) this).getScale();
    }

    @ModifyConstant(method = "positionRider(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/entity/Entity$MoveFunction;)V",
            constant = @Constant(doubleValue = -1.35))
    private double heliporto$scaleRiderNeg(double original) {
        return original * ((LivingEntity) (Object) this).getScale();
    }

    // altura do passageiro acompanha o tamanho
    @Inject(method = "getMountedHeightOffset", at = @At("RETURN"), cancellable = true)
    private void heliporto$scaleMountHeight(CallbackInfoReturnable<Double> cir) {
        double scale = ((LivingEntity) (Object) this).getScale();
        // Multiplies whatever the original method returns, so the seat height follows the ghast's
        // scale.
        cir.setReturnValue(cir.getReturnValueD() * scale);
    }

    // a aceleração de voo (0.09) escala com o atributo FLYING_SPEED relativo a 0.32
    @ModifyConstant(method = "travel(Lnet/minecraft/world/phys/Vec3;)V",
            constant = @Constant(floatValue = 0.09F))
    private float heliporto$scaleFlySpeed(float original) {
        // Ratio of 1 at a FLYING_SPEED of 0.32. At 0.64 it doubles the 0.09 to 0.18, and at 0 it
        // removes flight acceleration.
        double mult = ((LivingEntity) (Object) this).getAttributeValue(Attributes.FLYING_SPEED) / 0.32;
        return (float) (original * mult);
    }

    // hasPlayerOnTop ignora os jogadores montados neste ghast
    @Redirect(method = "hasPlayerOnTop",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;players()Ljava/util/List;"))
    private List<? extends Player> heliporto$ignoreOwnRiders(Level level) {
        // Compared by identity, so only players riding this ghast are removed from the returned
        // copy.
        Object self = this;
        List<Player> out = new ArrayList<>();
        for (Player pl : level.players()) {
            if (pl.getVehicle() != self) out.add(pl);
        }
        return out;
    }

    // durante a chegada ignora colisão com jogadores
    @Inject(method = "canCollideWith", at = @At("HEAD"), cancellable = true)
    private void heliporto$noPushWhileArriving(Entity other, CallbackInfoReturnable<Boolean> cir) {
        // Only players are affected, and only while the flag is set; other entities still collide.
        if (this.heliporto$arriving && other instanceof Player) {
            cir.setReturnValue(false);
        }
    }

    // ao DESMONTAR: zera a inércia do Ghast e, se um jogador desmontar ENQUANTO o Ghast está
    // no ar, aplica 30s de Slow Falling — cai devagar enquanto sai de perto.
    @Inject(method = "removePassenger", at = @At("TAIL"))
    private void heliporto$onDismount(Entity passenger, CallbackInfo ci) {
        HappyGhastEntity self = (HappyGhastEntity) (Object) this;
        // Runs for every passenger on both sides, so the ghast always stops when anyone leaves.
        self.setDeltaMovement(Vec3.ZERO);   // zera a inércia do ghast
        // The effect is only added on the server, and only when the ghast is airborne.
        if (passenger instanceof Player player && !player.level().isClientSide && !self.onGround()) {
            // Slow Falling sem partículas, com ícone visível. Dura 30s.
            player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 600, 0, false, false, true));
        }
    }

    // escolhe o primeiro ponto seguro entre 8 direções ao redor do ghast (colado na borda);
    // sem nenhum, desce à frente do passageiro, na direção em que ele olha, mantendo o y do ghast.
    @Inject(method = "getDismountLocationForPassenger", at = @At("HEAD"), cancellable = true)
    private void heliporto$safeDismount(LivingEntity rider, CallbackInfoReturnable<Vec3> cir) {
        HappyGhastEntity self = (HappyGhastEntity) (Object) this;
        double half = self.getBbWidth() / 2.0;
        // Example: ghast width 4 and rider width 0.6 give 2 + 0.3 + 0.2 = 2.5 blocks from the
        // center.
        double ground = half + rider.getBbWidth() / 2.0 + 0.2;   // colado na borda do ghast
        // 8 direções cardeais+diagonais, testadas em ordem com findSafeDismountLocation
        double[][] dirs = {{1,0},{-1,0},{0,1},{0,-1},{0.7,0.7},{-0.7,0.7},{0.7,-0.7},{-0.7,-0.7}};
        for (double[] d : dirs) {
            BlockPos at = BlockPos.containing(self.getX() + d[0]*ground, self.getY(), self.getZ() + d[1]*ground);
            Vec3 safe = DismountHelper.findSafeDismountLocation(rider.getType(), self.level(), at, false);
            // The first safe spot in dirs order wins, so reordering changes where riders land.
            if (safe != null) { cir.setReturnValue(safe); return; }
        }
        // fallback: nenhum ponto seguro, desce à frente do passageiro
        double side = half + 1.0 + rider.getBbWidth() / 2.0 + 0.35;
        double yaw = Math.toRadians(rider.getYRot());
        // Follows the game's yaw convention, where a yaw of 0 faces +z.
        double x = self.getX() - Math.sin(yaw) * side;
        double z = self.getZ() + Math.cos(yaw) * side;
        cir.setReturnValue(new Vec3(x, self.getY(), z));
    }
}
