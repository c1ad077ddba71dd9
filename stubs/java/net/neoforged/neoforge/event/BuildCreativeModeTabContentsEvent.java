package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

/** Stand-in (NeoForge): o evento em que os mods poem itens numa aba criativa. */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<Item> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Stores the bare item and calls the supplier at once; NeoForge keeps item stacks with tab
     * visibility.
     */
    public void accept(Supplier<? extends Item> item) { entries.add(item.get()); }
    public List<Item> getEntries() { return entries; }
}
