// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.IStorageProvider.
package com.refinedmods.refinedstorage.api.storage;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/** A node that brings storages to its network. */
public interface IStorageProvider {
    void addItemStorages(List<IStorage<ItemStack>> storages);

    void addFluidStorages(List<IStorage<FluidStack>> storages);
}
