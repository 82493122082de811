// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.item.StorageDiskItem (the 1k item disk).
package com.refinedmods.refinedstorage.item;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskProvider;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** A storage disk: its stack's tag holds the id of its storage in the storage disk manager. */
public class StorageDiskItem extends Item implements IStorageDiskProvider {
    private static final String ID = "Id";

    private final StorageType type;
    private final int capacity;

    public StorageDiskItem(StorageType type, int capacity) {
        super(new Item.Properties().stacksTo(1));
        this.type = type;
        this.capacity = capacity;
    }

    @Override
    @Nullable
    public UUID getId(ItemStack disk) {
        CompoundTag tag = disk.m_41783_();
        return tag != null && tag.m_128403_(ID) ? tag.m_128342_(ID) : null;
    }

    @Override
    public void setId(ItemStack disk, UUID id) {
        CompoundTag tag = disk.m_41783_() == null ? new CompoundTag() : disk.m_41783_();
        tag.m_128362_(ID, id);
        disk.m_41751_(tag);
    }

    @Override
    public boolean isValid(ItemStack disk) {
        CompoundTag tag = disk.m_41783_();
        return tag != null && tag.m_128403_(ID);
    }

    @Override
    public int getCapacity(ItemStack disk) {
        return capacity;
    }

    @Override
    public StorageType getType() {
        return type;
    }

    /** Host: a new disk stack with an id of its own (its storage is made when a drive first holds it). */
    public ItemStack create() {
        ItemStack stack = new ItemStack(this);
        setId(stack, UUID.randomUUID());
        return stack;
    }
}
