// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.node.StorageMonitorNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.IComparer;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.util.NetworkUtils;
import com.refinedmods.refinedstorage.util.StackUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

/** A storage monitor: shows one filtered item or fluid; players deposit into and take from the network with it. */
public class StorageMonitorNetworkNode extends NetworkNode {
    public static final ResourceLocation ID = new ResourceLocation("refinedstorage", "storage_monitor");
    public static final int ITEMS = 0;
    public static final int FLUIDS = 1;
    private static final long DEPOSIT_ALL_MAX_DELAY = 500;
    private static final int BUCKET = 1000;

    private final Map<String, Deposit> deposits = new HashMap<>();
    private int type = ITEMS;
    private int compare = IComparer.COMPARE_NBT;
    private ItemStack itemFilter = ItemStack.f_41583_;
    private FluidStack fluidFilter = FluidStack.EMPTY;

    public StorageMonitorNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    public InteractionResult deposit(Player player, ItemStack toInsert) {
        if (network == null || !network.getSecurityManager().hasPermission(Permission.INSERT, player)) {
            return InteractionResult.FAIL;
        }
        if (type == ITEMS) {
            if (!itemFilter.m_41619_() && API.instance().getComparer().isEqual(itemFilter, toInsert, compare)) {
                Inventory inventory = player.getInventory();
                inventory.setItem(inventory.selected, network.insertItemTracked(toInsert, toInsert.m_41613_()));
                deposits.put(player.m_36316_().getName(), new Deposit(toInsert.m_41777_(), System.currentTimeMillis()));
            }
        } else if (type == FLUIDS) {
            FluidStack fluid = StackUtils.getFluid(toInsert, true).fluid();
            if (fluidFilter.isEmpty() || fluid.isEmpty()
                || !API.instance().getComparer().isEqual(fluidFilter, fluid, compare)) {
                return InteractionResult.SUCCESS;
            }
            if (network.insertFluid(fluid, fluid.getAmount(), Action.SIMULATE).isEmpty()) {
                network.getFluidStorageTracker().changed(player, StackUtils.copy(fluid, fluid.getAmount()));
                StackUtils.Drained drained = StackUtils.getFluid(toInsert, false);
                network.insertFluidTracked(drained.fluid(), drained.fluid().getAmount());
                Inventory inventory = player.getInventory();
                inventory.setItem(inventory.selected, ItemStack.f_41583_);
                if (!inventory.add(drained.container().m_41777_())) {
                    player.drop(drained.container().m_41777_(), false);
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    public InteractionResult depositAll(Player player) {
        if (type != ITEMS || network == null || !network.getSecurityManager().hasPermission(Permission.INSERT, player)) {
            return InteractionResult.FAIL;
        }
        Deposit deposit = deposits.get(player.m_36316_().getName());
        if (deposit == null) {
            return InteractionResult.FAIL;
        }
        if (System.currentTimeMillis() - deposit.time() <= DEPOSIT_ALL_MAX_DELAY) {
            Inventory inventory = player.getInventory();
            for (int i = 0; i < inventory.m_6643_(); ++i) {
                ItemStack stack = inventory.getItem(i);
                if (!stack.m_41619_() && API.instance().getComparer().isEqual(deposit.stack(), stack, compare)) {
                    inventory.setItem(i, network.insertItemTracked(stack, stack.m_41613_()));
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    public void extract(Player player, Direction side) {
        if (network == null || getDirection() != side
            || !network.getSecurityManager().hasPermission(Permission.EXTRACT, player)) {
            return;
        }
        if (type == ITEMS) {
            if (itemFilter.m_41619_()) {
                return;
            }
            int toExtract = player.isShiftKeyDown() ? 1 : itemFilter.getMaxStackSize();
            ItemStack result = network.extractItem(itemFilter, toExtract, compare, Action.PERFORM);
            if (!result.m_41619_()) {
                if (!player.getInventory().add(result.m_41777_())) {
                    player.drop(result.m_41777_(), false);
                }
            }
        } else if (type == FLUIDS && player.isShiftKeyDown() && !fluidFilter.isEmpty()) {
            FluidStack stored = network.getFluidStorageCache().getList().get(fluidFilter, compare);
            if (stored == null || stored.getAmount() < BUCKET) {
                return;
            }
            NetworkUtils.extractBucketFromPlayerInventoryOrNetwork(player, network, bucket -> {
                network.getFluidStorageTracker().changed(player, StackUtils.copy(stored, stored.getAmount()));
                FluidStack extracted = network.extractFluid(stored, BUCKET, Action.PERFORM);
                ItemStack filled = StackUtils.fill(extracted);
                ItemStack container = filled.m_41619_() ? bucket : filled;
                if (!player.getInventory().add(container.m_41777_())) {
                    player.drop(container, false);
                }
            });
        }
    }

    public int getType() {
        return type;
    }

    /** Host: ITEMS or FLUIDS. */
    public void setType(int type) {
        this.type = type;
        markDirty();
    }

    public int getCompare() {
        return compare;
    }

    public void setCompare(int compare) {
        this.compare = compare;
        markDirty();
    }

    public ItemStack getItemFilter() {
        return itemFilter;
    }

    /** Host: the item the monitor shows (a copy of one is kept). */
    public void setItemFilter(ItemStack filter) {
        this.itemFilter = StackUtils.copy(filter, 1);
        markDirty();
    }

    public FluidStack getFluidFilter() {
        return fluidFilter;
    }

    public void setFluidFilter(FluidStack filter) {
        this.fluidFilter = StackUtils.copy(filter, Math.max(1, filter.getAmount()));
        markDirty();
    }

    @Override
    public int getEnergyUsage() {
        return 3;
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    private record Deposit(ItemStack stack, long time) {
    }
}
