// Stand-in for Forge 47's net.minecraftforge.common.extensions.IForgePlayer (only canReach).
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public interface IForgePlayer {
    /** Whether the block's centre is within the player's reach (4.5, or 5 in creative) plus the padding. */
    default boolean canReach(BlockPos pos, double padding) {
        Player player = (Player) this;
        double reach = (player.isCreative() ? 5.0 : 4.5) + padding;
        double dx = player.getX() - (pos.m_123341_() + 0.5);
        double dy = player.getEyeY() - (pos.m_123342_() + 0.5);
        double dz = player.getZ() - (pos.m_123343_() + 0.5);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
