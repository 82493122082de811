// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.util.ItemStackList.
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.util.StackUtils;

import net.minecraft.world.item.ItemStack;

public class ItemStackList extends AbstractStackList<ItemStack> {
    @Override
    protected boolean isEmpty(ItemStack stack) {
        return stack.m_41619_();
    }

    @Override
    protected int count(ItemStack stack) {
        return stack.m_41613_();
    }

    @Override
    protected ItemStack copy(ItemStack stack, int count) {
        return StackUtils.copy(stack, count);
    }

    @Override
    protected boolean equal(ItemStack left, ItemStack right, int flags) {
        return API.instance().getComparer().isEqual(left, right, flags);
    }

    @Override
    protected AbstractStackList<ItemStack> create() {
        return new ItemStackList();
    }
}
