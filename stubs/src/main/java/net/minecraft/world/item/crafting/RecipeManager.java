// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeManager (only what the host uses).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();
    public void add(Recipe<?> recipe) { recipes.add(recipe); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        return recipes.stream().filter(recipe -> recipe.getType() == type && ((T) recipe).matches(container, level)).map(recipe -> (T) recipe).findFirst();
    }

    /** With no matching recipe, what stays in the grid is a copy of the grid itself. */
    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> getRemainingItemsFor(RecipeType<T> type, C container, Level level) {
        Optional<T> recipe = getRecipeFor(type, container, level);
        if (recipe.isPresent()) {
            return recipe.get().getRemainingItems(container);
        }
        NonNullList<ItemStack> same = NonNullList.withSize(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < same.size(); i++) {
            same.set(i, container.m_8020_(i));
        }
        return same;
    }
}
