// Stand-in for RS 1.12.4's BaseContainerMenu.
package com.refinedmods.refinedstorage.container;

import com.refinedmods.refinedstorage.blockentity.BaseBlockEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public abstract class BaseContainerMenu extends AbstractContainerMenu {
    private final BaseBlockEntity blockEntity;
    private final Player player;

    protected BaseContainerMenu(MenuType<?> type, BaseBlockEntity blockEntity, Player player, int windowId) {
        super(type, windowId);
        this.blockEntity = blockEntity;
        this.player = player;
    }

    /** Host: opens {@code menu}, closing the open one (RS: NetworkHooks.openScreen). */
    public static void open(ServerPlayer player, AbstractContainerMenu menu) {
        if (player.f_36096_ != player.inventoryMenu) {
            player.closeContainer();
        }
        player.f_36096_ = menu;
    }

    public Player getPlayer() { return player; }

    public BaseBlockEntity getBlockEntity() { return blockEntity; }

    protected void addPlayerInventory() {
        for (int i = 0; i < 36; ++i) {
            addSlot(new Slot(player.getInventory(), i, 0, 0));
        }
    }

    @Override
    public void m_150399_(int id, int dragType, ClickType clickType, Player player) { super.m_150399_(id, dragType, clickType, player); }

    @Override
    public boolean stillValid(Player player) { return blockEntity == null || !blockEntity.isRemoved(); }
}
