// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.storage.disk.FluidStorageDisk.
package com.refinedmods.refinedstorage.apiimpl.storage.disk;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.StackListEntry;
import com.refinedmods.refinedstorage.apiimpl.util.FluidStackList;
import com.refinedmods.refinedstorage.util.StackUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

/** Fluids (in millibuckets) kept on a disk or in a fluid storage block, up to its capacity. */
public class FluidStorageDisk implements IStorageDisk<FluidStack> {
    private final FluidStackList stacks = new FluidStackList();
    private final int capacity;
    private int stored;

    public FluidStorageDisk(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Collection<FluidStack> getStacks() {
        List<FluidStack> all = new ArrayList<>();
        for (StackListEntry<FluidStack> entry : stacks.getStacks()) {
            all.add(StackUtils.copy(entry.getStack(), entry.getStack().getAmount()));
        }
        return all;
    }

    @Override
    public FluidStack insert(FluidStack stack, int size, Action action) {
        if (stack.isEmpty() || size <= 0) {
            return FluidStack.EMPTY;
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
    public FluidStack extract(FluidStack stack, int size, int flags, Action action) {
        if (stack.isEmpty() || size <= 0) {
            return FluidStack.EMPTY;
        }
        FluidStack found = stacks.get(stack, flags);
        if (found == null) {
            return FluidStack.EMPTY;
        }
        int took = Math.min(size, found.getAmount());
        FluidStack result = StackUtils.copy(found, took);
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
        return StorageType.FLUID;
    }

    @Override
    public CompoundTag writeToNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Capacity", capacity);
        ListTag list = new ListTag();
        for (StackListEntry<FluidStack> entry : stacks.getStacks()) {
            FluidStack stack = entry.getStack();
            ResourceLocation id = BuiltInRegistries.f_257020_.getKey(stack.getFluid());
            if (id == null) {
                continue;
            }
            CompoundTag each = new CompoundTag();
            each.m_128359_("Id", id.toString());
            each.m_128405_("Amount", stack.getAmount());
            if (stack.getTag() != null) {
                each.m_128365_("Tag", stack.getTag().m_6426_());
            }
            list.add(each);
        }
        tag.m_128365_("Stacks", list);
        return tag;
    }

    public static FluidStorageDisk read(CompoundTag tag) {
        FluidStorageDisk disk = new FluidStorageDisk(tag.m_128451_("Capacity"));
        ListTag list = tag.m_128437_("Stacks", 10);
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag each = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(each.m_128461_("Id"));
            Fluid fluid = id == null ? null : BuiltInRegistries.f_257020_.get(id);
            int amount = each.m_128451_("Amount");
            if (fluid == null || fluid == Fluids.f_76191_ || amount <= 0) {
                continue;
            }
            CompoundTag fluidTag = each.m_128441_("Tag") ? each.m_128469_("Tag").m_6426_() : null;
            disk.stacks.add(new FluidStack(fluid, amount, fluidTag), amount);
            disk.stored += amount;
        }
        return disk;
    }
}
