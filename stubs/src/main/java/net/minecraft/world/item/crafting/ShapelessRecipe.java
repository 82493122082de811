// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.ShapelessRecipe (simplified: one item per ingredient).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Matches on item identity alone, one grid item for each listed item in any order; Minecraft's
 * ShapelessRecipe tests Ingredients, which may accept several items or a tag.
 */
public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;
    private final List<Item> ingredients;

    public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Item> ingredients) {
        this.id = id;
        this.result = result;
        this.ingredients = ingredients;
    }

    public boolean matches(CraftingContainer container, Level level) {
        List<Item> needed = new ArrayList<>(ingredients);
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_() && !needed.remove(stack.m_41720_())) {
                return false;
            }
        }
        return needed.isEmpty();
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) { return result.m_41777_(); }
    public ItemStack m_8043_(RegistryAccess registryAccess) { return result; }
    public ResourceLocation getId() { return id; }
}
