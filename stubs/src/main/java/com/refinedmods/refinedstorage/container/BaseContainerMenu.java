// Stand-in for RS 1.12.4's BaseContainerMenu.
package com.refinedmods.refinedstorage.container;

import com.refinedmods.refinedstorage.blockentity.BaseBlockEntity;
import com.refinedmods.refinedstorage.screen.grid.GridScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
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

    /** Host: opens {@code menu}, closing the open one; a grid opens its screen on the local client (RS: NetworkHooks.openScreen). */
    public static void open(ServerPlayer player, AbstractContainerMenu menu) {
        if (player.f_36096_ != player.inventoryMenu) {
            player.closeContainer();
        }
        player.f_36096_ = menu;
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (menu instanceof GridContainerMenu grid && local != null && local.m_20148_().equals(player.m_20148_())) {
            Minecraft.m_91087_().m_6937_(() -> {
                GridContainerMenu copy = new GridContainerMenu(grid.getGrid(), null, local, menu.f_38840_);
                local.f_36096_ = copy;
                Minecraft.m_91087_().m_91152_(new GridScreen(copy, grid.getGrid(), local.getInventory(), Component.m_237113_("Grid")));
            });
        }
    }

    public Player getPlayer() { return player; }

    public BaseBlockEntity getBlockEntity() { return blockEntity; }

    /**
     * Takes no position and puts every slot at 0,0, unlike Refined Storage's version, which takes
     * the inventory's x and y and lays the slots out in rows.
     */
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
