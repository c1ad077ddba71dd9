package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in (Minecraft): um mob, com IA que pode ser desligada, corda e armadura de corpo. */
public abstract class Mob extends LivingEntity {
    private boolean noAi;
    private Entity leashHolder;
    private UUID leashHolderId;
    private ItemStack bodyArmor = ItemStack.EMPTY;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public boolean isNoAi() { return noAi; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    public Entity getLeashHolder() {
        if (leashHolder == null && leashHolderId != null && level() instanceof ServerLevel s) leashHolder = s.getEntity(leashHolderId);
        return leashHolder;
    }

    public void setLeashedTo(Entity holder, boolean broadcast) { leashHolder = holder; leashHolderId = null; }
    /**
     * Both flags are ignored: no lead item drops and nothing is sent, unlike the game.
     */
    public void dropLeash(boolean broadcast, boolean dropItem) { leashHolder = null; leashHolderId = null; }

    public ItemStack getBodyArmorItem() { return bodyArmor; }
    public void setBodyArmorItem(ItemStack stack) { bodyArmor = stack; }

    /** Montado, anda com a vontade do passageiro; sem IA e sem passageiro, fica parado. */
    @Override
    public void tick() {
        if (getFirstPassenger() instanceof LivingEntity rider) travel(new Vec3(rider.xxa, rider.yya, rider.zza));
        else if (!noAi) travel(new Vec3(xxa, yya, zza));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (noAi) tag.put("NoAI", true);
        if (getLeashHolder() != null) tag.putUUID("leash", leashHolder.getUUID());
        if (!bodyArmor.isEmpty()) tag.putString("body_armor_item", BuiltInRegistries.ITEM.getKey(bodyArmor.getItem()).toString());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        noAi = Boolean.TRUE.equals(tag.get("NoAI"));
        leashHolder = null;
        leashHolderId = tag.getUUID("leash");
        bodyArmor = tag.containsKey("body_armor_item")
            ? new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("body_armor_item")))) : ItemStack.EMPTY;
    }
}
