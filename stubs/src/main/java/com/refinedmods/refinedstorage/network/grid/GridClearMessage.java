// Stand-in for RS 1.12.4's GridClearMessage.
package com.refinedmods.refinedstorage.network.grid;

import com.refinedmods.refinedstorage.container.GridContainerMenu;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class GridClearMessage {
    public static GridClearMessage decode(FriendlyByteBuf buf) { return new GridClearMessage(); }

    public static void encode(GridClearMessage message, FriendlyByteBuf buf) {
    }

    public static void handle(Supplier<NetworkEvent.Context> ctx) {
        Player player = ctx.get().getSender();
        if (player != null) {
            // The only lambda of this class: javac names it lambda$handle$0(Player).
            ctx.get().enqueueWork(() -> {
                if (player.f_36096_ instanceof GridContainerMenu grid) {
                    grid.getGrid().onClear(player);
                }
            });
        }
        ctx.get().setPacketHandled(true);
    }
}
