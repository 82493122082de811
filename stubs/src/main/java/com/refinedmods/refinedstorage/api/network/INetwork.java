// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.INetwork (only what RS Access Log and the host use).
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.network.grid.handler.IFluidGridHandler;
import com.refinedmods.refinedstorage.api.network.grid.handler.IItemGridHandler;
import com.refinedmods.refinedstorage.api.network.item.INetworkItemManager;
import com.refinedmods.refinedstorage.api.network.security.ISecurityManager;
import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.storage.tracker.IStorageTracker;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.IComparer;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

/** A network: its controller's position, its node graph and its storage. */
public interface INetwork {
    Level getLevel();

    BlockPos getPosition();

    boolean canRun();

    int getEnergyUsage();

    void update();

    void onRemoved();

    INetworkNodeGraph getNodeGraph();

    ISecurityManager getSecurityManager();

    INetworkItemManager getNetworkItemManager();

    IItemGridHandler getItemGridHandler();

    IFluidGridHandler getFluidGridHandler();

    IStorageCache<ItemStack> getItemStorageCache();

    IStorageCache<FluidStack> getFluidStorageCache();

    IStorageTracker<ItemStack> getItemStorageTracker();

    IStorageTracker<FluidStack> getFluidStorageTracker();

    /** @return the remainder, {@code ItemStack.EMPTY} when everything went in */
    ItemStack insertItem(ItemStack stack, int size, Action action);

    /** Inserts for real; running crafting tasks would take their share first (there are none here). */
    default ItemStack insertItemTracked(ItemStack stack, int size) {
        return insertItem(stack, size, Action.PERFORM);
    }

    /** @return what was extracted, {@code ItemStack.EMPTY} when nothing */
    ItemStack extractItem(ItemStack stack, int size, int flags, Action action, Predicate<IStorage<ItemStack>> filter);

    default ItemStack extractItem(ItemStack stack, int size, int flags, Action action) {
        return extractItem(stack, size, flags, action, s -> true);
    }

    default ItemStack extractItem(ItemStack stack, int size, Action action) {
        return extractItem(stack, size, IComparer.COMPARE_NBT, action);
    }

    FluidStack insertFluid(FluidStack stack, int size, Action action);

    default FluidStack insertFluidTracked(FluidStack stack, int size) {
        return insertFluid(stack, size, Action.PERFORM);
    }

    FluidStack extractFluid(FluidStack stack, int size, int flags, Action action, Predicate<IStorage<FluidStack>> filter);

    default FluidStack extractFluid(FluidStack stack, int size, int flags, Action action) {
        return extractFluid(stack, size, flags, action, s -> true);
    }

    default FluidStack extractFluid(FluidStack stack, int size, Action action) {
        return extractFluid(stack, size, IComparer.COMPARE_NBT, action);
    }
}
