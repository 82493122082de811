// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeType (only what the host uses).
package net.minecraft.world.item.crafting;

/** A kind of recipe. */
public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = simple("crafting");

    static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
