package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

/** Stand-in (Minecraft): um modificador de atributo. */
public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public enum Operation {
        /** valor * (1 + amount) */
        ADD_MULTIPLIED_TOTAL
    }
}
