// Stand-in for RS 1.12.4's IStorageProvider.
package com.refinedmods.refinedstorage.api.storage;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public interface IStorageProvider {
    void addItemStorages(List<IStorage<ItemStack>> storages);

    void addFluidStorages(List<IStorage<FluidStack>> storages);
}
