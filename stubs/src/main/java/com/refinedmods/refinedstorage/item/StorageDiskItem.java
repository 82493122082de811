// Stand-in for RS 1.12.4's StorageDiskItem and FluidStorageDiskItem.
package com.refinedmods.refinedstorage.item;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskProvider;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.*;

/**
 * Nothing here assigns a missing id while the disk sits in an inventory, as Refined Storage's disk
 * item does.
 */
public class StorageDiskItem extends Item implements IStorageDiskProvider {
    private final StorageType type;
    private final int capacity;

    public StorageDiskItem(StorageType type, int capacity) {
        super(new Item.Properties().stacksTo(1));
        this.type = type;
        this.capacity = capacity;
    }

    public UUID getId(ItemStack disk) { return isValid(disk) ? disk.m_41783_().m_128342_("Id") : null; }

    public void setId(ItemStack disk, UUID id) {
        CompoundTag tag = disk.m_41783_() == null ? new CompoundTag() : disk.m_41783_();
        tag.m_128362_("Id", id);
        disk.m_41751_(tag);
    }

    public boolean isValid(ItemStack disk) { return disk.m_41783_() != null && disk.m_41783_().m_128403_("Id"); }

    public int getCapacity(ItemStack disk) { return capacity; }

    public StorageType getType() { return type; }
}
