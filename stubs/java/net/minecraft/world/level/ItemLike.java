package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Stand-in (Minecraft): algo que vale como item. */
public interface ItemLike {
    Item asItem();
}
