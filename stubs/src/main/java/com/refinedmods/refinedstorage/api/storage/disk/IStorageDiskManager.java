// Stand-in for RS 1.12.4's IStorageDiskManager.
package com.refinedmods.refinedstorage.api.storage.disk;

import java.util.UUID;
import net.minecraft.world.item.ItemStack;

public interface IStorageDiskManager {
    IStorageDisk<?> getByStack(ItemStack disk);

    void set(UUID id, IStorageDisk<?> disk);
}
