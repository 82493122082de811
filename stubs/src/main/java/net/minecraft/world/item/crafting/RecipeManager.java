// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeManager (only what the host uses).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The recipes a server knows, by id. */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byId = new LinkedHashMap<>();

    /** Adds (or replaces) a recipe under its id. */
    public void add(Recipe<?> recipe) {
        byId.put(recipe.getId(), recipe);
    }

    public Optional<? extends Recipe<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Collection<Recipe<?>> getRecipes() {
        return Collections.unmodifiableCollection(byId.values());
    }

    /** The first recipe of {@code type} that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : new ArrayList<>(byId.values())) {
            if (recipe.getType() == type && ((T) recipe).matches(container, level)) {
                return Optional.of((T) recipe);
            }
        }
        return Optional.empty();
    }

    /** The crafting recipe that matches the grid. */
    public Optional<CraftingRecipe> getRecipeFor(CraftingContainer container, Level level) {
        return getRecipeFor(RecipeType.CRAFTING, container, level);
    }

    /** What stays in each slot after crafting by the matching recipe; with none, the slots as they are. */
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
