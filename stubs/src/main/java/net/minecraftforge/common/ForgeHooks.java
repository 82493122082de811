// Stand-in for Forge 47's net.minecraftforge.common.ForgeHooks (placing an item into the world).
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

public final class ForgeHooks {
    private ForgeHooks() {}

    /** Places the held item; then posts EntityPlaceEvent, and a canceled placement is undone. */
    public static InteractionResult onPlaceItemIntoWorld(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = new BlockPlaceContext(context).getClickedPos();
        BlockState before = level.m_8055_(pos);
        ItemStack held = context.getItemInHand().m_41777_();
        InteractionResult result = held.m_41720_().useOn(context);
        if (result != InteractionResult.SUCCESS || level.f_46443_) {
            return result;
        }
        // One event for the predicted position, even if nothing was placed; Forge posts only for
        // the blocks the use changed.
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, level.m_8055_(pos), context.getPlayer()))) {
            level.setBlock(pos, before, 3);
            context.getPlayer().setItemInHand(context.getHand(), held);
            return InteractionResult.FAIL;
        }
        return result;
    }
}
