package com.iafenvoy.ghast.registry;

import com.iafenvoy.ghast.entity.HappyGhastEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

/** Stand-in dos tipos de entidade do mod do happy ghast. */
public final class HGEntities {
    private static final EntityType<HappyGhastEntity> HAPPY_GHAST_TYPE = new EntityType<>(HappyGhastEntity::new, 4.0F, 4.0F);
    public static final Supplier<EntityType<HappyGhastEntity>> HAPPY_GHAST = () -> HAPPY_GHAST_TYPE;
}
