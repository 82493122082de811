// Stand-in for RS 1.12.4's FluidStackList.
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.util.StackUtils;
import net.minecraftforge.fluids.FluidStack;

public class FluidStackList extends AbstractStackList<FluidStack> {
    public int count(FluidStack stack) { return stack.getAmount(); }

    public FluidStack copy(FluidStack stack, int count) { return StackUtils.copy(stack, count); }

    protected boolean equal(FluidStack left, FluidStack right, int flags) { return Comparer.isEqual(left, right, flags); }
}
