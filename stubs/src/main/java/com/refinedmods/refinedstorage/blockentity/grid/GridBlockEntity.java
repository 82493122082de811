// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity.
package com.refinedmods.refinedstorage.blockentity.grid;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.apiimpl.network.node.GridNetworkNode;
import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A grid of one type (normal, crafting or fluid). */
public class GridBlockEntity extends NetworkNodeBlockEntity<GridNetworkNode> {
    public static final BlockEntitySynchronizationSpec SPEC = BlockEntitySynchronizationSpec.builder()
        .addWatchedParameter(REDSTONE_MODE)
        .build();

    private final GridType type;

    public GridBlockEntity(GridType type, BlockPos pos, BlockState state) {
        super(typeOf(type), pos, state, SPEC, GridNetworkNode.class);
        this.type = type;
    }

    private static BlockEntityType<?> typeOf(GridType type) {
        return switch (type) {
            case CRAFTING -> RS.CRAFTING_GRID_BLOCK_ENTITY;
            case FLUID -> RS.FLUID_GRID_BLOCK_ENTITY;
            default -> RS.GRID_BLOCK_ENTITY;
        };
    }

    public GridType getGridType() {
        return type;
    }

    @Override
    public GridNetworkNode createNode(Level level, BlockPos pos) {
        return new GridNetworkNode(level, pos, type);
    }
}
