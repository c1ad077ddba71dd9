package net.minecraft.world.item;

/** Stand-in (Minecraft): um item. */
public class Item {
    public Item(Properties properties) {}

    public static class Properties {}
}
