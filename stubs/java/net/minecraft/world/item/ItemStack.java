package net.minecraft.world.item;

/** Stand-in (Minecraft): uma pilha de um item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    /**
     * There is no count, so only a null item makes a stack empty.
     */
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null; }
    public boolean is(Item other) { return item == other; }
}
