// Stand-in for RS 1.12.4's StorageNetworkNode (the 1k item storage block).
package com.refinedmods.refinedstorage.apiimpl.network.node.storage;

import com.refinedmods.refinedstorage.api.storage.*;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.StorageDisk;
import com.refinedmods.refinedstorage.apiimpl.util.ItemStackList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

public class StorageNetworkNode extends NetworkNode implements IStorageProvider {
    private final StorageDisk<ItemStack> storage = new StorageDisk<>(new ItemStackList(), 1000);

    public StorageNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    public IStorageDisk<ItemStack> getStorage() { return storage; }

    public void addItemStorages(List<IStorage<ItemStack>> storages) { storages.add(storage); }

    public void addFluidStorages(List<IStorage<FluidStack>> storages) {
    }

    /**
     * Fixed here; RS takes each storage block size's usage from its server config.
     */
    public int getEnergyUsage() { return 1; }

    public ResourceLocation getId() { return new ResourceLocation("refinedstorage", "1k_storage_block"); }
}
