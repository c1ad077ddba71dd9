package net.minecraft.world.entity.ai.attributes;

import java.io.Serializable;

import net.minecraft.resources.ResourceLocation;

/** Stand-in (Minecraft): um modificador de atributo. */
public record AttributeModifier(ResourceLocation id, double amount, Operation operation) implements Serializable {
    /**
     * Only one of Minecraft's three operations is defined here.
     */
    public enum Operation {
        ADD_MULTIPLIED_TOTAL
    }
}
