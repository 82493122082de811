// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeType (only what the host uses).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>() { };
}
