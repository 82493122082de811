// Stand-in for RS 1.12.4's NetworkNodeBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraftforge.items.IItemHandler;

/**
 * Nothing here connects a newly placed node to a neighbouring network, which Refined Storage's
 * block does on placement.
 */
public abstract class NetworkNodeBlock extends BaseBlock implements EntityBlock {
    public static final BooleanProperty CONNECTED = BooleanProperty.create("connected");

    protected NetworkNodeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        if (hasConnectedState()) {
            registerDefaultState(defaultBlockState().setValue(CONNECTED, false));
        }
    }

    public boolean hasConnectedState() { return false; }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        if (hasConnectedState()) {
            builder.add(CONNECTED);
        }
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_ && level.m_7702_(pos) instanceof NetworkNodeBlockEntity<?> blockEntity) {
            IItemHandler drops = blockEntity.getNode().getDrops();
            for (int i = 0; drops != null && i < drops.getSlots(); ++i) {
                if (!drops.getStackInSlot(i).m_41619_()) {
                    Block.popResource(level, pos, drops.getStackInSlot(i).m_41777_());
                }
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
