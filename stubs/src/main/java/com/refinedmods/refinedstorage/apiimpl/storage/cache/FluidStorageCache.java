// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.storage.cache.FluidStorageCache.
package com.refinedmods.refinedstorage.apiimpl.storage.cache;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.storage.IStorageProvider;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.apiimpl.util.FluidStackList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.fluids.FluidStack;

/** The fluid storages of a network's storage nodes, and what they hold summed up. */
public class FluidStorageCache implements IStorageCache<FluidStack> {
    private final INetwork network;
    private final List<IStorage<FluidStack>> storages = new ArrayList<>();
    private final IStackList<FluidStack> list = new FluidStackList();

    public FluidStorageCache(INetwork network) {
        this.network = network;
    }

    @Override
    public void invalidate(InvalidateCause cause) {
        storages.clear();
        list.clear();
        if (cause == InvalidateCause.NETWORK_REMOVED) {
            return;
        }
        for (INetworkNode node : network.getNodeGraph().all()) {
            if (node instanceof IStorageProvider provider) {
                provider.addFluidStorages(storages);
            }
        }
        storages.sort(Comparator.comparingInt((IStorage<FluidStack> s) -> s.getPriority()).reversed());
        for (IStorage<FluidStack> storage : storages) {
            for (FluidStack stack : storage.getStacks()) {
                if (!stack.isEmpty()) {
                    list.add(stack, stack.getAmount());
                }
            }
        }
    }

    @Override
    public void add(FluidStack stack, int size) {
        list.add(stack, size);
    }

    @Override
    public void remove(FluidStack stack, int size) {
        list.remove(stack, size);
    }

    @Override
    public IStackList<FluidStack> getList() {
        return list;
    }

    @Override
    public List<IStorage<FluidStack>> getStorages() {
        return storages;
    }
}
