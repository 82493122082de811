// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.container.BaseContainerMenu.
package com.refinedmods.refinedstorage.container;

import com.refinedmods.refinedstorage.blockentity.BaseBlockEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;

/** A Refined Storage menu: its player, its block entity, and the player's inventory slots. */
public abstract class BaseContainerMenu extends AbstractContainerMenu {
    public static final int PLAYER_INVENTORY_SLOTS = 36;

    @Nullable
    private final BaseBlockEntity blockEntity;
    private final Player player;

    protected BaseContainerMenu(@Nullable MenuType<?> type, @Nullable BaseBlockEntity blockEntity, Player player,
                                int windowId) {
        super(type, windowId);
        this.blockEntity = blockEntity;
        this.player = player;
    }

    /**
     * Host: opens {@code menu} for {@code player} on the server (RS does this through Forge's
     * NetworkHooks.openScreen): the open menu is closed first.
     */
    public static void open(ServerPlayer player, AbstractContainerMenu menu) {
        if (player.f_36096_ != player.inventoryMenu) {
            player.closeContainer();
        }
        player.f_36096_ = menu;
    }

    public Player getPlayer() {
        return player;
    }

    @Nullable
    public BaseBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /** The hotbar (menu slots {@code first}..+8), then the main inventory (+9..+35). */
    protected void addPlayerInventory(int xInventory, int yInventory) {
        for (int i = 0; i < 9; ++i) {
            addSlot(new Slot(player.getInventory(), i, xInventory + i * 18, yInventory + 4 + 3 * 18));
        }
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                addSlot(new Slot(player.getInventory(), 9 + x + y * 9, xInventory + x * 18, yInventory + y * 18));
            }
        }
    }

    /** clicked: RS returns early for filter slots (the stand-in has none); every other click goes to vanilla. */
    @Override
    public void m_150399_(int id, int dragType, ClickType clickType, Player player) {
        super.m_150399_(id, dragType, clickType, player);
    }

    /** broadcastChanges */
    @Override
    public void m_38946_() {
        super.m_38946_();
    }

    @Override
    public boolean stillValid(Player player) {
        return blockEntity == null || !blockEntity.isRemoved();
    }
}
