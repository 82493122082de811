// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.storage.disk.ItemStorageDisk.
package com.refinedmods.refinedstorage.apiimpl.storage.disk;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.StackListEntry;
import com.refinedmods.refinedstorage.apiimpl.util.ItemStackList;
import com.refinedmods.refinedstorage.util.StackUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Items kept on a disk (or in a storage block), up to its capacity. */
public class ItemStorageDisk implements IStorageDisk<ItemStack> {
    private final ItemStackList stacks = new ItemStackList();
    private final int capacity;
    private int stored;

    public ItemStorageDisk(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Collection<ItemStack> getStacks() {
        List<ItemStack> all = new ArrayList<>();
        for (StackListEntry<ItemStack> entry : stacks.getStacks()) {
            all.add(entry.getStack().m_41777_());
        }
        return all;
    }

    @Override
    public ItemStack insert(ItemStack stack, int size, Action action) {
        if (stack.m_41619_() || size <= 0) {
            return ItemStack.f_41583_;
        }
        int room = capacity < 0 ? size : Math.max(0, capacity - stored);
        int fits = Math.min(size, room);
        if (fits > 0 && action == Action.PERFORM) {
            stacks.add(stack, fits);
            stored += fits;
        }
        return StackUtils.copy(stack, size - fits);
    }

    @Override
    public ItemStack extract(ItemStack stack, int size, int flags, Action action) {
        if (stack.m_41619_() || size <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack found = stacks.get(stack, flags);
        if (found == null) {
            return ItemStack.f_41583_;
        }
        int took = Math.min(size, found.m_41613_());
        ItemStack result = StackUtils.copy(found, took);
        if (action == Action.PERFORM) {
            stacks.remove(found, took);
            stored -= took;
        }
        return result;
    }

    @Override
    public int getStored() {
        return stored;
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    @Override
    public StorageType getType() {
        return StorageType.ITEM;
    }

    @Override
    public CompoundTag writeToNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Capacity", capacity);
        ListTag list = new ListTag();
        for (StackListEntry<ItemStack> entry : stacks.getStacks()) {
            ItemStack stack = entry.getStack();
            ResourceLocation id = BuiltInRegistries.f_257033_.getKey(stack.m_41720_());
            if (id == null) {
                continue;
            }
            CompoundTag each = new CompoundTag();
            each.m_128359_("Id", id.toString());
            each.m_128405_("Count", stack.m_41613_());
            if (stack.m_41783_() != null) {
                each.m_128365_("Tag", stack.m_41783_().m_6426_());
            }
            list.add(each);
        }
        tag.m_128365_("Stacks", list);
        return tag;
    }

    public static ItemStorageDisk read(CompoundTag tag) {
        ItemStorageDisk disk = new ItemStorageDisk(tag.m_128451_("Capacity"));
        ListTag list = tag.m_128437_("Stacks", 10);
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag each = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(each.m_128461_("Id"));
            Item item = id == null ? null : BuiltInRegistries.f_257033_.get(id);
            int count = each.m_128451_("Count");
            if (item == null || count <= 0) {
                continue;
            }
            ItemStack stack = new ItemStack(item);
            if (stack.m_41619_()) {
                continue;
            }
            if (each.m_128441_("Tag")) {
                stack.m_41751_(each.m_128469_("Tag").m_6426_());
            }
            disk.stacks.add(stack, count);
            disk.stored += count;
        }
        return disk;
    }
}
