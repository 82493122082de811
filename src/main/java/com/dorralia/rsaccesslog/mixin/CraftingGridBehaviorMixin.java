/*
 * Brackets the three crafting entry points of a crafting grid (crafting, shift-crafting, recipe
 * transfer) with Recorder.beginCrafting at their start and one shared Recorder.end at their
 * return. Only plain crafting also tells the recorder which item is made, read from the grid's
 * result slot or, when that is empty, from the recipe.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.log.Recorder;
import com.refinedmods.refinedstorage.api.network.grid.INetworkAwareGrid;
import com.refinedmods.refinedstorage.api.util.IStackList;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records crafting, shift-crafting and recipe transfers in a crafting grid
 * under the player's name, and names the item being crafted.
 */
@Pseudo
@Mixin(targets = "com.refinedmods.refinedstorage.apiimpl.network.grid.CraftingGridBehavior", remap = false)
public abstract class CraftingGridBehaviorMixin {
    /**
     * Descriptors of the three target methods; the RETURN hook lists all three, so each HEAD hook
     * is paired with the same end().
     */
    private static final String CRAFTED =
        "onCrafted(Lcom/refinedmods/refinedstorage/api/network/grid/INetworkAwareGrid;"
            + "Lnet/minecraft/world/item/crafting/CraftingRecipe;"
            + "Lnet/minecraft/world/entity/player/Player;"
            + "Lcom/refinedmods/refinedstorage/api/util/IStackList;"
            + "Lcom/refinedmods/refinedstorage/api/util/IStackList;)V";

    private static final String CRAFTED_SHIFT =
        "onCraftedShift(Lcom/refinedmods/refinedstorage/api/network/grid/INetworkAwareGrid;"
            + "Lnet/minecraft/world/entity/player/Player;)V";

    private static final String TRANSFER =
        "onRecipeTransfer(Lcom/refinedmods/refinedstorage/api/network/grid/INetworkAwareGrid;"
            + "Lnet/minecraft/world/entity/player/Player;[[Lnet/minecraft/world/item/ItemStack;)V";

    @Inject(method = CRAFTED, at = @At("HEAD"))
    private void rsaccesslog$craft(INetworkAwareGrid grid, CraftingRecipe recipe, Player player,
                                   IStackList<ItemStack> available, IStackList<ItemStack> used,
                                   CallbackInfo ci) {
        // The span opens before the try, so a failure while naming the item still leaves it open
        // for the RETURN hook to close.
        Recorder.beginCrafting(player, grid);

        try {
            ResultContainer result = grid.getCraftingResult();
            // A null result container counts as an empty slot, which sends the code to the recipe
            // fallback.
            ItemStack made = result == null ? ItemStack.f_41583_ : result.m_8020_(0);

            // Fall back to the recipe's result when the result slot is empty.
            if (made.m_41619_() && recipe != null) {
                // The recipe result needs the level's registry access, taken from the player's
                // level.
                made = recipe.m_8043_(player.m_9236_().m_9598_());
            }

            Recorder.crafting(made.m_41720_());
        } catch (RuntimeException e) {
            // Naming the item is best effort; a failure is only logged and the craft goes on.
            RSAccessLog.LOGGER.warn("Couldn't name what a crafting grid made, for the access log", e);
        }
    }

    @Inject(method = CRAFTED_SHIFT, at = @At("HEAD"))
    private void rsaccesslog$shiftCraft(INetworkAwareGrid grid, Player player, CallbackInfo ci) {
        // Shift-crafting and recipe transfers open a span without naming an item.
        Recorder.beginCrafting(player, grid);
    }

    @Inject(method = TRANSFER, at = @At("HEAD"))
    private void rsaccesslog$transfer(INetworkAwareGrid grid, Player player, ItemStack[][] recipe,
                                      CallbackInfo ci) {
        Recorder.beginCrafting(player, grid);
    }

    /**
     * All three targets return void, so one handler taking only CallbackInfo fits every one.
     */
    @Inject(method = { CRAFTED, CRAFTED_SHIFT, TRANSFER }, at = @At("RETURN"))
    private void rsaccesslog$done(CallbackInfo ci) {
        Recorder.end();
    }
}
