// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.block.NetworkNodeBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraftforge.items.IItemHandler;

/** A block holding a network node; one with a connected state shows CONNECTED. */
public abstract class NetworkNodeBlock extends BaseBlock implements EntityBlock {
    public static final BooleanProperty CONNECTED = BooleanProperty.create("connected");

    protected NetworkNodeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        if (hasConnectedState()) {
            registerDefaultState(defaultBlockState().setValue(CONNECTED, false));
        }
    }

    public boolean hasConnectedState() {
        return false;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        if (hasConnectedState()) {
            builder.add(CONNECTED);
        }
    }

    /** When the block goes, what its node holds (a drive's disks) is dropped. */
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof NetworkNodeBlockEntity<?> nodeBlockEntity && !level.f_46443_) {
                IItemHandler drops = nodeBlockEntity.getNode().getDrops();
                if (drops != null) {
                    for (int i = 0; i < drops.getSlots(); ++i) {
                        if (!drops.getStackInSlot(i).m_41619_()) {
                            Block.popResource(level, pos, drops.getStackInSlot(i).m_41777_());
                        }
                    }
                }
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected void onDirectionChanged(Level level, BlockPos pos, Direction newDirection) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof NetworkNodeBlockEntity<?> blockEntity) {
            NetworkNode node = blockEntity.getNode();
            node.onDirectionChanged(newDirection);
        }
    }
}
