// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ResultSlot (only what the host uses).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.craftSlots = craftSlots;
    }

    public boolean mayPlace(ItemStack stack) { return false; }

    /** Uses up one of each ingredient; what a recipe leaves behind goes back in its slot or to the player. */
    public void onTake(Player player, ItemStack stack) {
        // Unlike Minecraft, no crafting event fires and a leftover matching its slot is never
        // merged there.
        NonNullList<ItemStack> remaining = player.m_9236_().getRecipeManager().getRemainingItemsFor(RecipeType.CRAFTING, craftSlots, player.m_9236_());
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack left = remaining.get(i);
            if (!craftSlots.m_8020_(i).m_41619_()) {
                craftSlots.removeItem(i, 1);
            }
            if (left.m_41619_()) {
                continue;
            }
            if (craftSlots.m_8020_(i).m_41619_()) {
                craftSlots.setItem(i, left);
            } else if (!player.getInventory().add(left)) {
                player.drop(left, false);
            }
        }
    }
}
