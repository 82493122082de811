// Stand-in for RS 1.12.4's INetwork.
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.network.security.ISecurityManager;
import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeGraph;
import com.refinedmods.refinedstorage.apiimpl.network.grid.handler.*;
import com.refinedmods.refinedstorage.apiimpl.storage.cache.StorageCache;
import com.refinedmods.refinedstorage.apiimpl.util.Comparer;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

public interface INetwork {
    Level getLevel();

    BlockPos getPosition();

    int getEnergyUsage();

    void update();

    void onRemoved();

    /**
     * The graph, grid handlers and storage caches are concrete classes here, whereas Refined
     * Storage's INetwork returns the INetworkNodeGraph, IItemGridHandler, IFluidGridHandler and
     * IStorageCache interfaces.
     */
    NetworkNodeGraph getNodeGraph();

    ISecurityManager getSecurityManager();

    ItemGridHandler getItemGridHandler();

    FluidGridHandler getFluidGridHandler();

    StorageCache<ItemStack> getItemStorageCache();

    StorageCache<FluidStack> getFluidStorageCache();

    ItemStack insertItem(ItemStack stack, int size, Action action);

    ItemStack extractItem(ItemStack stack, int size, int flags, Action action, Predicate<IStorage<ItemStack>> filter);

    default ItemStack extractItem(ItemStack stack, int size, int flags, Action action) { return extractItem(stack, size, flags, action, s -> true); }

    default ItemStack extractItem(ItemStack stack, int size, Action action) { return extractItem(stack, size, Comparer.COMPARE_NBT, action); }

    FluidStack insertFluid(FluidStack stack, int size, Action action);

    FluidStack extractFluid(FluidStack stack, int size, int flags, Action action, Predicate<IStorage<FluidStack>> filter);

    default FluidStack extractFluid(FluidStack stack, int size, Action action) { return extractFluid(stack, size, Comparer.COMPARE_NBT, action, s -> true); }
}
