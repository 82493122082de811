// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.context.BlockPlaceContext (only what the host uses).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Places into the clicked block when it is air, else next to it on the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) { super(context.getPlayer(), context.getHand(), context.hitResult); }

    public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return getLevel().m_8055_(clicked).isAir() ? clicked : clicked.relative(getClickedFace());
    }

    public boolean canPlace() { return getLevel().m_8055_(getClickedPos()).isAir(); }
}
