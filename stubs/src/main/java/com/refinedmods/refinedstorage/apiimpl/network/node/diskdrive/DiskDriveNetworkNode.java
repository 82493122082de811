// Stand-in for RS 1.12.4's DiskDriveNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node.diskdrive;

import com.refinedmods.refinedstorage.api.storage.*;
import com.refinedmods.refinedstorage.api.storage.disk.*;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.StorageDisk;
import com.refinedmods.refinedstorage.apiimpl.util.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.*;

public class DiskDriveNetworkNode extends NetworkNode implements IStorageProvider {
    private final ItemStackHandler disks = new ItemStackHandler(8) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) { return stack.m_41720_() instanceof IStorageDiskProvider; }

        @Override
        protected void onContentsChanged(int slot) {
            if (network != null) {
                network.getItemStorageCache().invalidate();
                network.getFluidStorageCache().invalidate();
            }
        }
    };

    public DiskDriveNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    public IItemHandler getDisks() { return disks; }

    public IItemHandler getDrops() { return disks; }

    public void addItemStorages(List<IStorage<ItemStack>> storages) { addStorages(storages, StorageType.ITEM); }

    public void addFluidStorages(List<IStorage<FluidStack>> storages) { addStorages(storages, StorageType.FLUID); }

    @SuppressWarnings("unchecked")
    private <T> void addStorages(List<IStorage<T>> storages, StorageType type) {
        IStorageDiskManager manager = API.instance().getStorageDiskManager((ServerLevel) level);
        for (int i = 0; i < disks.getSlots(); ++i) {
            ItemStack stack = disks.getStackInSlot(i);
            if (stack.m_41720_() instanceof IStorageDiskProvider provider && provider.getType() == type) {
                if (!provider.isValid(stack)) {
                    provider.setId(stack, UUID.randomUUID());
                }
                if (manager.getByStack(stack) == null) {
                    int capacity = provider.getCapacity(stack);
                    manager.set(provider.getId(stack), type == StorageType.ITEM ? new StorageDisk<>(new ItemStackList(), capacity) : new StorageDisk<>(new FluidStackList(), capacity));
                }
                storages.add((IStorage<T>) manager.getByStack(stack));
            }
        }
    }

    /**
     * Fixed at 10 here; RS takes the drive's base usage from its server config and adds each
     * loaded disk's own usage.
     */
    public int getEnergyUsage() { return 10; }

    public ResourceLocation getId() { return new ResourceLocation("refinedstorage", "disk_drive"); }
}
