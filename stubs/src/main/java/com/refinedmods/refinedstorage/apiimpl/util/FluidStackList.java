// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.util.FluidStackList.
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.util.StackUtils;

import net.minecraftforge.fluids.FluidStack;

public class FluidStackList extends AbstractStackList<FluidStack> {
    @Override
    protected boolean isEmpty(FluidStack stack) {
        return stack.isEmpty();
    }

    @Override
    protected int count(FluidStack stack) {
        return stack.getAmount();
    }

    @Override
    protected FluidStack copy(FluidStack stack, int count) {
        return StackUtils.copy(stack, count);
    }

    @Override
    protected boolean equal(FluidStack left, FluidStack right, int flags) {
        return API.instance().getComparer().isEqual(left, right, flags);
    }

    @Override
    protected AbstractStackList<FluidStack> create() {
        return new FluidStackList();
    }
}
