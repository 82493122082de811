/*
 * Hooks the start and end of a Refined Storage menu's click handler so each click by a real server
 * player can be tied to what it changes. In a crafting grid, clicks on crafting or result slots,
 * or of pickup-all or quick-craft type, open a crafting span; other grid clicks open a holding
 * span when Recorder.holding(player) is true. In a disk drive menu the disks are copied before the
 * click and passed to Stores.clicked afterwards. Two per-menu fields carry state from the HEAD
 * hook to the RETURN hook of the same click.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Recorder;
import com.dorralia.rsaccesslog.log.Stores;
import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.container.DiskDriveContainerMenu;
import com.refinedmods.refinedstorage.container.GridContainerMenu;
import com.refinedmods.refinedstorage.container.slot.grid.CraftingGridSlot;
import com.refinedmods.refinedstorage.container.slot.grid.ResultCraftingGridSlot;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wraps clicks in Refined Storage menus: crafting grid clicks and held-item
 * clicks are recorded for the player, and disk drive clicks compare the disks
 * before and after.
 */
@Pseudo
@Mixin(targets = "com.refinedmods.refinedstorage.container.BaseContainerMenu", remap = false)
public abstract class BaseContainerMenuMixin {
    /**
     * Descriptor of the click handler (slot id, button, click type, player); both hooks name it,
     * so they always wrap the same method.
     */
    private static final String CLICKED =
        "m_150399_(IILnet/minecraft/world/inventory/ClickType;Lnet/minecraft/world/entity/player/Player;)V";

    /**
     * True only when the HEAD hook opened a Recorder span that the RETURN hook must close.
     */
    @Unique private boolean rsaccesslog$action;
    /**
     * Disks as they were before a disk drive click; non-null only between the two hooks of that
     * click.
     */
    @Unique @Nullable private ItemStack[] rsaccesslog$disks;

    @Inject(method = CLICKED, at = @At("HEAD"))
    private void rsaccesslog$click(int id, int button, ClickType type, Player player, CallbackInfo ci) {
        // Cleared before any early return so a previous click's state can never reach this click's
        // RETURN hook.
        rsaccesslog$action = false;
        rsaccesslog$disks = null;

        if (!(player instanceof ServerPlayer) || player instanceof FakePlayer) {
            return;
        }

        // Going through Object lets the mixin test the menu's real runtime type.
        Object menu = this;

        if (menu instanceof GridContainerMenu grid) {
            Slot slot = rsaccesslog$slot(grid, id);

            if (grid.getGrid().getGridType() == GridType.CRAFTING
                && (type == ClickType.PICKUP_ALL || type == ClickType.QUICK_CRAFT
                || slot instanceof CraftingGridSlot || slot instanceof ResultCraftingGridSlot)) {
                Recorder.beginCrafting(player, grid.getGrid());
                rsaccesslog$action = true;

                // Taking from the result slot names what is being crafted.
                if (slot instanceof ResultCraftingGridSlot && slot.m_6657_()) {
                    // Only a non-empty result slot names an item, and only after beginCrafting has
                    // opened the span.
                    Recorder.crafting(slot.m_7993_().m_41720_());
                }
            } else if (Recorder.holding(player)) {
                Recorder.beginHolding(player, grid);
                rsaccesslog$action = true;
            }
        } else if (menu instanceof DiskDriveContainerMenu drive) {
            rsaccesslog$disks = Stores.disks(drive);
        }
    }

    @Inject(method = CLICKED, at = @At("RETURN"))
    private void rsaccesslog$clicked(int id, int button, ClickType type, Player player, CallbackInfo ci) {
        if (rsaccesslog$action) {
            // The flag is cleared before end() so a later click never closes a span it did not
            // open.
            rsaccesslog$action = false;
            Recorder.end();
        }

        ItemStack[] before = rsaccesslog$disks;

        if (before != null) {
            rsaccesslog$disks = null;
            // The cast holds because the disk snapshot is only taken in the DiskDriveContainerMenu
            // branch.
            Stores.clicked((DiskDriveContainerMenu) (Object) this, player, before);
        }
    }

    @Unique
    @Nullable
    private static Slot rsaccesslog$slot(AbstractContainerMenu menu, int id) {
        // Negative ids or ids past the slot list give null, so the slot type checks above simply
        // fail.
        return id >= 0 && id < menu.f_38839_.size() ? menu.f_38839_.get(id) : null;
    }
}
