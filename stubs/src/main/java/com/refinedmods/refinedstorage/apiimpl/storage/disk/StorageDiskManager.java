// Stand-in for RS 1.12.4's StorageDiskManager: every storage disk of the server, by id.
package com.refinedmods.refinedstorage.apiimpl.storage.disk;

import com.refinedmods.refinedstorage.api.storage.disk.*;
import java.util.*;
import net.minecraft.world.item.ItemStack;

public class StorageDiskManager implements IStorageDiskManager {
    private final Map<UUID, IStorageDisk<?>> disks = new HashMap<>();

    public IStorageDisk<?> getByStack(ItemStack disk) {
        return disk.m_41720_() instanceof IStorageDiskProvider provider && provider.isValid(disk) ? disks.get(provider.getId(disk)) : null;
    }

    public void set(UUID id, IStorageDisk<?> disk) { disks.put(id, disk); }
}
