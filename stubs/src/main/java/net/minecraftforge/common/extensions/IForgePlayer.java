// Stand-in for Forge 47's net.minecraftforge.common.extensions.IForgePlayer (only canReach).
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public interface IForgePlayer {
    private Player self() {
        return (Player) this;
    }

    /** The player's block reach: 4.5 blocks, 5 in creative. */
    default double getBlockReach() {
        return self().isCreative() ? 5.0 : 4.5;
    }

    /** Whether the block's centre is within the player's block reach plus the padding of the player's eyes. */
    default boolean canReach(BlockPos pos, double padding) {
        Player player = self();
        double reach = getBlockReach() + padding;
        double dx = player.getX() - (pos.m_123341_() + 0.5);
        double dy = player.getEyeY() - (pos.m_123342_() + 0.5);
        double dz = player.getZ() - (pos.m_123343_() + 0.5);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
