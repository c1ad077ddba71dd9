package net.minecraft.world.entity.ai.attributes;

/** Stand-in (Minecraft): um atributo de entidade. */
public class Attribute {
    private final String descriptionId;

    public Attribute(String descriptionId) { this.descriptionId = descriptionId; }

    public String getDescriptionId() { return descriptionId; }
}
