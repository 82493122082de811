// Stand-in for RS 1.12.4's BlockDirection (NONE and HORIZONTAL).
package com.refinedmods.refinedstorage.block;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public enum BlockDirection {
    NONE(null),
    HORIZONTAL(DirectionProperty.create("direction", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));

    private final DirectionProperty property;

    BlockDirection(DirectionProperty property) {
        this.property = property;
    }

    public DirectionProperty getProperty() { return property; }

    /**
     * The facing argument is ignored and NONE gets a direction too, unlike Refined Storage, which
     * turns horizontal blocks by the player's facing.
     */
    public Direction getFrom(Direction facing, BlockPos pos, Player player) {
        if (player == null) {
            return Direction.NORTH;
        }
        double dx = player.getX() - (pos.m_123341_() + 0.5);
        double dz = player.getZ() - (pos.m_123343_() + 0.5);
        return Math.abs(dx) > Math.abs(dz) ? (dx > 0 ? Direction.EAST : Direction.WEST) : (dz > 0 ? Direction.SOUTH : Direction.NORTH);
    }
}
