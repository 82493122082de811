// Stand-in for RS 1.12.4's FluidStorageNetworkNode (the 64k fluid storage block).
package com.refinedmods.refinedstorage.apiimpl.network.node.storage;

import com.refinedmods.refinedstorage.api.storage.*;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.StorageDisk;
import com.refinedmods.refinedstorage.apiimpl.util.FluidStackList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

public class FluidStorageNetworkNode extends NetworkNode implements IStorageProvider {
    private final StorageDisk<FluidStack> storage = new StorageDisk<>(new FluidStackList(), 64000);

    public FluidStorageNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    public IStorageDisk<FluidStack> getStorage() { return storage; }

    public void addItemStorages(List<IStorage<ItemStack>> storages) {
    }

    public void addFluidStorages(List<IStorage<FluidStack>> storages) { storages.add(storage); }

    /**
     * Fixed here; RS takes each fluid storage block size's usage from its server config.
     */
    public int getEnergyUsage() { return 1; }

    public ResourceLocation getId() { return new ResourceLocation("refinedstorage", "64k_fluid_storage_block"); }
}
