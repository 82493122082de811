// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.node.storage.FluidStorageNetworkNode (the 64k fluid storage block).
package com.refinedmods.refinedstorage.apiimpl.network.node.storage;

import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.storage.IStorageProvider;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.FluidStorageDisk;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

/** A fluid storage block (millibuckets): its own disk, kept in the storage disk manager under the block's storage id. */
public class FluidStorageNetworkNode extends NetworkNode implements IStorageProvider {
    public static final ResourceLocation SIXTY_FOUR_K_FLUID_STORAGE_BLOCK_ID = new ResourceLocation("refinedstorage", "64k_fluid_storage_block");
    public static final int SIXTY_FOUR_K_CAPACITY = 64000;

    private UUID storageId = UUID.randomUUID();
    private final int capacity;

    public FluidStorageNetworkNode(Level level, BlockPos pos) {
        this(level, pos, SIXTY_FOUR_K_CAPACITY);
    }

    public FluidStorageNetworkNode(Level level, BlockPos pos, int capacity) {
        super(level, pos);
        this.capacity = capacity;
    }

    /** This block's own disk, made the first time it is asked for on the server; null on the client. */
    @SuppressWarnings("unchecked")
    public IStorageDisk<FluidStack> getStorage() {
        if (!(level instanceof ServerLevel serverLevel)) {
            return null;
        }
        IStorageDiskManager manager = API.instance().getStorageDiskManager(serverLevel);
        IStorageDisk<?> disk = manager.get(storageId);
        if (disk == null) {
            disk = new FluidStorageDisk(capacity);
            manager.set(storageId, disk);
        }
        return (IStorageDisk<FluidStack>) disk;
    }

    public UUID getStorageId() {
        return storageId;
    }

    @Override
    public void addItemStorages(List<IStorage<ItemStack>> storages) {
    }

    @Override
    public void addFluidStorages(List<IStorage<FluidStack>> storages) {
        IStorageDisk<FluidStack> storage = getStorage();
        if (storage != null) {
            storages.add(storage);
        }
    }

    @Override
    public void read(CompoundTag tag) {
        super.read(tag);
        if (tag.m_128403_("StorageId")) {
            storageId = tag.m_128342_("StorageId");
        }
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        super.write(tag);
        tag.m_128362_("StorageId", storageId);
        return tag;
    }

    @Override
    public int getEnergyUsage() {
        return 1;
    }

    @Override
    public ResourceLocation getId() {
        return SIXTY_FOUR_K_FLUID_STORAGE_BLOCK_ID;
    }
}
