package com.iafenvoy.ghast.registry;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Stand-in dos itens do mod do happy ghast: os dezesseis arreios, um por cor. */
public final class HGItems {
    public static final Supplier<Item> WHITE_HARNESS = harness("white"), ORANGE_HARNESS = harness("orange"),
        MAGENTA_HARNESS = harness("magenta"), LIGHT_BLUE_HARNESS = harness("light_blue"), YELLOW_HARNESS = harness("yellow"),
        LIME_HARNESS = harness("lime"), PINK_HARNESS = harness("pink"), GRAY_HARNESS = harness("gray"),
        LIGHT_GRAY_HARNESS = harness("light_gray"), CYAN_HARNESS = harness("cyan"), PURPLE_HARNESS = harness("purple"),
        BLUE_HARNESS = harness("blue"), BROWN_HARNESS = harness("brown"), GREEN_HARNESS = harness("green"),
        RED_HARNESS = harness("red"), BLACK_HARNESS = harness("black");

    private static Supplier<Item> harness(String color) {
        Item item = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("ghast", color + "_harness"), new Item(new Item.Properties()));
        return () -> item;
    }
}
