// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.CraftingRecipe (only what RS Access Log and the host use).
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

/** A recipe of the crafting grid. */
public interface CraftingRecipe extends Recipe<CraftingContainer> {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
