package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/** Stand-in (Minecraft): o valor base de um atributo e os seus modificadores. */
public class AttributeInstance {
    private double baseValue;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
    public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
    public void addPermanentModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    public double getValue() {
        double value = baseValue;
        // Each modifier multiplies the value by 1 + amount whatever its operation, and nothing is
        // clamped to the attribute's range as in Minecraft.
        for (AttributeModifier m : modifiers.values()) value *= 1 + m.amount();
        return value;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("base", baseValue);
        tag.put("modifiers", new LinkedHashMap<>(modifiers));
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        baseValue = (Double) tag.getOrDefault("base", baseValue);
        modifiers.clear();
        modifiers.putAll((Map<ResourceLocation, AttributeModifier>) tag.getOrDefault("modifiers", Map.of()));
    }
}
