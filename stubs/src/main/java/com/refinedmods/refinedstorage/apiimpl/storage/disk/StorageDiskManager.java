// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.storage.disk.StorageDiskManager.
package com.refinedmods.refinedstorage.apiimpl.storage.disk;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/** Every storage disk of the server, saved in the overworld as "refinedstorage_disks". */
public class StorageDiskManager extends SavedData implements IStorageDiskManager {
    public static final String NAME = "refinedstorage_disks";

    private final Map<UUID, IStorageDisk<?>> disks = new LinkedHashMap<>();

    @Override
    @Nullable
    public IStorageDisk<?> get(UUID id) {
        return disks.get(id);
    }

    @Override
    @Nullable
    public IStorageDisk<?> getByStack(ItemStack disk) {
        if (disk.m_41619_() || !(disk.m_41720_() instanceof IStorageDiskProvider provider) || !provider.isValid(disk)) {
            return null;
        }
        return get(provider.getId(disk));
    }

    @Override
    public void set(UUID id, IStorageDisk<?> disk) {
        disks.put(id, disk);
        markForSaving();
    }

    @Override
    public void remove(UUID id) {
        disks.remove(id);
        markForSaving();
    }

    @Override
    public void markForSaving() {
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        disks.forEach((id, disk) -> {
            CompoundTag each = disk.writeToNbt();
            each.m_128362_("DiskId", id);
            each.m_128359_("Type", disk.getType().name());
            list.add(each);
        });
        tag.m_128365_("Disks", list);
        return tag;
    }

    public static StorageDiskManager load(CompoundTag tag) {
        StorageDiskManager manager = new StorageDiskManager();
        ListTag list = tag.m_128437_("Disks", 10);
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag each = list.m_128728_(i);
            if (!each.m_128403_("DiskId")) {
                continue;
            }
            IStorageDisk<?> disk = StorageType.FLUID.name().equals(each.m_128461_("Type"))
                ? FluidStorageDisk.read(each) : ItemStorageDisk.read(each);
            manager.disks.put(each.m_128342_("DiskId"), disk);
        }
        return manager;
    }
}
