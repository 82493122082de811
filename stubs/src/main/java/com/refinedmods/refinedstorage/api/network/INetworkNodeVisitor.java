// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.INetworkNodeVisitor.
package com.refinedmods.refinedstorage.api.network;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface INetworkNodeVisitor {
    void visit(Operator operator);

    interface Operator {
        /** Looks at {@code pos}, reached from {@code side} (null for the origin). */
        void apply(Level level, BlockPos pos, @Nullable Direction side);

        com.refinedmods.refinedstorage.api.util.Action getAction();
    }
}
