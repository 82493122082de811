// Stand-in for RS 1.12.4's ItemStackList.
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.util.StackUtils;
import net.minecraft.world.item.ItemStack;

public class ItemStackList extends AbstractStackList<ItemStack> {
    public int count(ItemStack stack) { return stack.m_41613_(); }

    public ItemStack copy(ItemStack stack, int count) { return StackUtils.copy(stack, count); }

    protected boolean equal(ItemStack left, ItemStack right, int flags) { return Comparer.isEqual(left, right, flags); }
}
