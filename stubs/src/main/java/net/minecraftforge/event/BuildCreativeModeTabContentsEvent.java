// Stand-in for Forge 47's net.minecraftforge.event.BuildCreativeModeTabContentsEvent (only what RS Access Log uses).
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    /**
     * No tab visibility is kept; Forge's defaults to parent and search tabs.
     */
    public void accept(Supplier<? extends ItemLike> item) { entries.add(new ItemStack(item.get())); }

    public List<ItemStack> getEntries() { return entries; }
}
