// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean matches(C container, Level level);
    ItemStack assemble(C container, RegistryAccess registryAccess);
    ItemStack m_8043_(RegistryAccess registryAccess);

    default NonNullList<ItemStack> getRemainingItems(C container) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remaining.size(); i++) {
            remaining.set(i, container.m_8020_(i).getCraftingRemainingItem());
        }
        return remaining;
    }

    ResourceLocation getId();
    RecipeType<?> getType();
}
