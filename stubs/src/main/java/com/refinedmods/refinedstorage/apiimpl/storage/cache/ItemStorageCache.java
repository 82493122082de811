// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.storage.cache.ItemStorageCache.
package com.refinedmods.refinedstorage.apiimpl.storage.cache;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.storage.IStorageProvider;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.apiimpl.util.ItemStackList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The item storages of a network's storage nodes, and what they hold summed up. */
public class ItemStorageCache implements IStorageCache<ItemStack> {
    private final INetwork network;
    private final List<IStorage<ItemStack>> storages = new ArrayList<>();
    private final IStackList<ItemStack> list = new ItemStackList();

    public ItemStorageCache(INetwork network) {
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
                provider.addItemStorages(storages);
            }
        }
        storages.sort(Comparator.comparingInt((IStorage<ItemStack> s) -> s.getPriority()).reversed());
        for (IStorage<ItemStack> storage : storages) {
            for (ItemStack stack : storage.getStacks()) {
                if (!stack.m_41619_()) {
                    list.add(stack, stack.m_41613_());
                }
            }
        }
    }

    @Override
    public void add(ItemStack stack, int size) {
        list.add(stack, size);
    }

    @Override
    public void remove(ItemStack stack, int size) {
        list.remove(stack, size);
    }

    @Override
    public IStackList<ItemStack> getList() {
        return list;
    }

    @Override
    public List<IStorage<ItemStack>> getStorages() {
        return storages;
    }
}
