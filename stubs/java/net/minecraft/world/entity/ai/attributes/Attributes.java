package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/** Stand-in (Minecraft): os atributos que o mod le e muda. */
public final class Attributes {
    public static final Holder<Attribute> FLYING_SPEED = register("generic.flying_speed");
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed");
    public static final Holder<Attribute> SCALE = register("generic.scale");

    private static Holder<Attribute> register(String id) { return Holder.direct(new Attribute(id)); }
}
