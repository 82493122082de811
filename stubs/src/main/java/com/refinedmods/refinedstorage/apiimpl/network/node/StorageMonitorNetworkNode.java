// Stand-in for RS 1.12.4's StorageMonitorNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.util.Comparer;
import com.refinedmods.refinedstorage.block.BlockDirection;
import com.refinedmods.refinedstorage.util.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

public class StorageMonitorNetworkNode extends NetworkNode {
    public static final int ITEMS = 0;
    public static final int FLUIDS = 1;
    private final Map<String, Deposit> deposits = new HashMap<>();
    private int type = ITEMS;
    private ItemStack itemFilter = ItemStack.f_41583_;
    private FluidStack fluidFilter = FluidStack.EMPTY;

    public StorageMonitorNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    public InteractionResult deposit(Player player, ItemStack toInsert) {
        if (network == null || !network.getSecurityManager().hasPermission(Permission.INSERT, player)) {
            return InteractionResult.FAIL;
        }
        Inventory inventory = player.getInventory();
        if (type == ITEMS && !itemFilter.m_41619_() && Comparer.isEqual(itemFilter, toInsert, Comparer.COMPARE_NBT)) {
            inventory.setItem(inventory.selected, network.insertItem(toInsert, toInsert.m_41613_(), Action.PERFORM));
            deposits.put(player.m_36316_().getName(), new Deposit(toInsert.m_41777_(), System.currentTimeMillis()));
        } else if (type == FLUIDS) {
            FluidStack fluid = StackUtils.getFluid(toInsert);
            if (!fluid.isEmpty() && Comparer.isEqual(fluidFilter, fluid, Comparer.COMPARE_NBT)
                && network.insertFluid(fluid, fluid.getAmount(), Action.SIMULATE).isEmpty()) {
                network.insertFluid(fluid, fluid.getAmount(), Action.PERFORM);
                inventory.setItem(inventory.selected, ItemStack.f_41583_);
                StackUtils.give(player, new ItemStack(Items.f_42446_));
            }
        }
        return InteractionResult.SUCCESS;
    }

    public InteractionResult depositAll(Player player) {
        Deposit deposit = deposits.get(player.m_36316_().getName());
        if (type != ITEMS || network == null || !network.getSecurityManager().hasPermission(Permission.INSERT, player) || deposit == null) {
            return InteractionResult.FAIL;
        }
        if (System.currentTimeMillis() - deposit.time() <= 500) {
            Inventory inventory = player.getInventory();
            for (int i = 0; i < inventory.m_6643_(); ++i) {
                ItemStack stack = inventory.getItem(i);
                if (Comparer.isEqual(deposit.stack(), stack, Comparer.COMPARE_NBT)) {
                    inventory.setItem(i, network.insertItem(stack, stack.m_41613_(), Action.PERFORM));
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    public void extract(Player player, Direction side) {
        if (network == null || level.m_8055_(pos).getValue(BlockDirection.HORIZONTAL.getProperty()) != side
            || !network.getSecurityManager().hasPermission(Permission.EXTRACT, player)) {
            return;
        }
        if (type == ITEMS && !itemFilter.m_41619_()) {
            ItemStack result = network.extractItem(itemFilter, player.isShiftKeyDown() ? 1 : itemFilter.getMaxStackSize(), Comparer.COMPARE_NBT, Action.PERFORM);
            StackUtils.give(player, result);
        } else if (type == FLUIDS && player.isShiftKeyDown()) {
            FluidStack stored = network.getFluidStorageCache().getList().get(fluidFilter);
            if (stored != null && stored.getAmount() >= 1000) {
                NetworkUtils.extractBucketFromPlayerInventoryOrNetwork(player, network, bucket -> {
                    ItemStack filled = StackUtils.fill(network.extractFluid(stored, 1000, Action.PERFORM));
                    StackUtils.give(player, filled.m_41619_() ? bucket : filled);
                });
            }
        }
    }

    /** Host: ITEMS or FLUIDS, and the item or fluid the monitor shows. */
    public void setType(int type) { this.type = type; }

    public void setItemFilter(ItemStack filter) { this.itemFilter = StackUtils.copy(filter, 1); }

    public void setFluidFilter(FluidStack filter) { this.fluidFilter = StackUtils.copy(filter, 1000); }

    /**
     * Fixed here; RS takes the monitor's energy usage from its server config.
     */
    public int getEnergyUsage() { return 3; }

    public ResourceLocation getId() { return new ResourceLocation("refinedstorage", "storage_monitor"); }

    private record Deposit(ItemStack stack, long time) {
    }
}
