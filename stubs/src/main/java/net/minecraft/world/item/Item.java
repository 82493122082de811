// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();
    private final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.f_41852_); }
    public Item m_5456_() { return this; }
    public int getMaxStackSize() { return properties.maxStackSize; }
    public Rarity getRarity() { return properties.rarity; }

    /**
     * Gives a new stack, or the empty stack when nothing remains; the game's no-argument form
     * returns the Item itself, or null when there is none.
     */
    public ItemStack getCraftingRemainingItem() {
        return properties.craftingRemainingItem == null ? ItemStack.f_41583_ : new ItemStack(properties.craftingRemainingItem);
    }

    /** Forge's IForgeItem: what crafting leaves of {@code stack} in its slot. */
    public ItemStack getCraftingRemainingItem(ItemStack stack) { return getCraftingRemainingItem(); }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.f_257033_.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component m_41466_() { return Component.m_237115_(getDescriptionId()); }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        @Nullable Item craftingRemainingItem;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }
    }

    public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
}
