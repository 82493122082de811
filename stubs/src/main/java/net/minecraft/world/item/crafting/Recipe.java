// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.Recipe (only what RS Access Log and the host use).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A recipe over the slots of a container. */
public interface Recipe<C extends Container> {
    boolean matches(C container, Level level);

    ItemStack assemble(C container, RegistryAccess registryAccess);

    boolean canCraftInDimensions(int width, int height);

    /** getResultItem */
    ItemStack m_8043_(RegistryAccess registryAccess);

    /** What stays in each slot after crafting: each item's crafting remainder (empty by default). */
    default NonNullList<ItemStack> getRemainingItems(C container) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.hasCraftingRemainingItem()) {
                remaining.set(i, stack.getCraftingRemainingItem());
            }
        }
        return remaining;
    }

    ResourceLocation getId();

    RecipeType<?> getType();
}
