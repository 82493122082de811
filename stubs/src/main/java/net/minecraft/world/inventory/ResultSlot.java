// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ResultSlot (only what the host uses).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * The result slot of a crafting grid: nothing can be put in; taking the result uses one of each
 * grid stack and leaves the recipe's remaining items (a water bucket leaves a bucket).
 */
public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public void onTake(Player player, ItemStack stack) {
        NonNullList<ItemStack> remaining = player.m_9236_().getRecipeManager()
            .getRemainingItemsFor(RecipeType.CRAFTING, craftSlots, player.m_9236_());
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack inSlot = craftSlots.m_8020_(i);
            ItemStack left = remaining.get(i);
            if (!inSlot.m_41619_()) {
                craftSlots.removeItem(i, 1);
                inSlot = craftSlots.m_8020_(i);
            }
            if (left.m_41619_()) {
                continue;
            }
            if (inSlot.m_41619_()) {
                craftSlots.setItem(i, left);
            } else if (ItemStack.isSameItemSameTags(inSlot, left)) {
                left.grow(inSlot.m_41613_());
                craftSlots.setItem(i, left);
            } else if (!this.player.getInventory().add(left)) {
                this.player.drop(left, false);
            }
        }
    }
}
