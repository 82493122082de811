// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.block.BlockDirection.
package com.refinedmods.refinedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/** Which way a block can face, and its "direction" block state property. */
public enum BlockDirection {
    NONE(),
    ANY(Direction.values()),
    ANY_FACE_PLAYER(Direction.values()),
    HORIZONTAL(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    @Nullable
    private final DirectionProperty property;

    BlockDirection(Direction... allowed) {
        this.property = allowed.length == 0 ? null : DirectionProperty.create("direction", allowed);
    }

    @Nullable
    public DirectionProperty getProperty() {
        return property;
    }

    /** The direction a block placed by {@code player} on {@code facing} gets. */
    public Direction getFrom(Direction facing, BlockPos pos, @Nullable Player player) {
        switch (this) {
            case ANY:
                return facing.getOpposite();
            case ANY_FACE_PLAYER:
            case HORIZONTAL:
                if (player == null) {
                    return Direction.NORTH;
                }
                double dx = player.getX() - (pos.m_123341_() + 0.5);
                double dz = player.getZ() - (pos.m_123343_() + 0.5);
                if (Math.abs(dx) > Math.abs(dz)) {
                    return dx > 0 ? Direction.EAST : Direction.WEST;
                }
                return dz > 0 ? Direction.SOUTH : Direction.NORTH;
            default:
                return Direction.NORTH;
        }
    }
}
