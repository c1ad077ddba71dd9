package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in (Minecraft): uma entidade viva, com atributos, efeitos e a vontade de andar (xxa, yya, zza). */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    public float xxa, yya, zza;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        addAttribute(Attributes.SCALE, 1.0);
    }

    protected void addAttribute(Holder<Attribute> attribute, double base) {
        attributes.put(attribute, new AttributeInstance(base));
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }
    public float getScale() { return (float) getAttributeValue(Attributes.SCALE); }

    /**
     * A new effect replaces the old one outright here; the game merges them, keeping the stronger
     * or longer.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    /**
     * Does nothing here; the game's version moves the entity with gravity and friction.
     */
    public void travel(Vec3 input) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        CompoundTag all = new CompoundTag();
        attributes.forEach((a, inst) -> all.put(a.value().getDescriptionId(), inst.save()));
        tag.put("attributes", all);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        CompoundTag all = tag.getCompound("attributes");
        attributes.forEach((a, inst) -> inst.load(all.getCompound(a.value().getDescriptionId())));
    }
}
