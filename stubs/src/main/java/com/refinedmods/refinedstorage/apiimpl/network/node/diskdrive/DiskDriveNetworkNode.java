// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.node.diskdrive.DiskDriveNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node.diskdrive;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.storage.IStorageProvider;
import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskProvider;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.FluidStorageDisk;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.ItemStorageDisk;
import com.refinedmods.refinedstorage.inventory.item.BaseItemHandler;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandler;

/** A disk drive: eight disk slots; each disk's storage (found by the disk's id) joins the network. */
public class DiskDriveNetworkNode extends NetworkNode implements IStorageProvider {
    public static final ResourceLocation ID = new ResourceLocation("refinedstorage", "disk_drive");
    public static final int DISK_SLOTS = 8;

    @SuppressWarnings("unchecked")
    private final IStorageDisk<ItemStack>[] itemDisks = new IStorageDisk[DISK_SLOTS];
    @SuppressWarnings("unchecked")
    private final IStorageDisk<FluidStack>[] fluidDisks = new IStorageDisk[DISK_SLOTS];

    private final BaseItemHandler disks = new BaseItemHandler(DISK_SLOTS)
        .addValidator(stack -> stack.m_41720_() instanceof IStorageDiskProvider)
        .addListener((handler, slot, reading) -> onDisksChanged(slot, reading));

    public DiskDriveNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    private void onDisksChanged(int slot, boolean reading) {
        if (!reading) {
            markDirty();
        }
        if (level.f_46443_) {
            return;
        }
        createStorages(slot);
        if (network != null) {
            network.getItemStorageCache().invalidate(InvalidateCause.DISK_INVENTORY_CHANGED);
            network.getFluidStorageCache().invalidate(InvalidateCause.DISK_INVENTORY_CHANGED);
        }
    }

    /** Finds (or, for a disk that has none yet, makes) the storage of the disk in {@code slot}. */
    @SuppressWarnings("unchecked")
    private void createStorages(int slot) {
        itemDisks[slot] = null;
        fluidDisks[slot] = null;
        ItemStack stack = disks.getStackInSlot(slot);
        if (stack.m_41619_() || !(stack.m_41720_() instanceof IStorageDiskProvider provider)
            || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        IStorageDiskManager manager = API.instance().getStorageDiskManager(serverLevel);
        if (!provider.isValid(stack)) {
            provider.setId(stack, UUID.randomUUID());
        }
        IStorageDisk<?> disk = manager.getByStack(stack);
        if (disk == null) {
            disk = provider.getType() == StorageType.FLUID
                ? new FluidStorageDisk(provider.getCapacity(stack)) : new ItemStorageDisk(provider.getCapacity(stack));
            manager.set(provider.getId(stack), disk);
        }
        if (disk.getType() == StorageType.FLUID) {
            fluidDisks[slot] = (IStorageDisk<FluidStack>) disk;
        } else {
            itemDisks[slot] = (IStorageDisk<ItemStack>) disk;
        }
    }

    public IItemHandler getDisks() {
        return disks;
    }

    @Override
    public IItemHandler getDrops() {
        return getDisks();
    }

    @Override
    protected void onConnectedStateChange(INetwork network, boolean state) {
        if (state) {
            for (int i = 0; i < DISK_SLOTS; ++i) {
                if (itemDisks[i] == null && fluidDisks[i] == null) {
                    createStorages(i);
                }
            }
        }
    }

    @Override
    public void addItemStorages(List<IStorage<ItemStack>> storages) {
        for (IStorageDisk<ItemStack> disk : itemDisks) {
            if (disk != null) {
                storages.add(disk);
            }
        }
    }

    @Override
    public void addFluidStorages(List<IStorage<FluidStack>> storages) {
        for (IStorageDisk<FluidStack> disk : fluidDisks) {
            if (disk != null) {
                storages.add(disk);
            }
        }
    }

    @Override
    public int getEnergyUsage() {
        int usage = 0;
        for (int i = 0; i < DISK_SLOTS; ++i) {
            if (!disks.getStackInSlot(i).m_41619_()) {
                usage += 1;
            }
        }
        return usage;
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }
}
