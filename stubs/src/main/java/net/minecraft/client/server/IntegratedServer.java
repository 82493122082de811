// Stand-in for Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer: a single-player game, its server and its client in one JVM.
package net.minecraft.client.server;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.jetbrains.annotations.Nullable;

public class IntegratedServer extends MinecraftServer {
    public final ServerPlayer player;

    /** Loads the mods (once), opens the world at {@code world} and lets the local player {@code name} join it. */
    public IntegratedServer(Path world, String name) {
        super(load(world));
        player = join(name);
        Minecraft mc = Minecraft.m_91087_();
        mc.clearLevel();
        ClientPacketListener connection = new ClientPacketListener(player.m_36316_());
        mc.f_91074_ = new LocalPlayer(mc, new Level(Level.OVERWORLD, true), connection);
        m_6846_().m_11314_().forEach(each -> connection.addPlayer(each.m_36316_()));
    }

    private static Path load(Path world) {
        ModLoader.loadMods();
        return world;
    }

    /** A player joining the world at its origin. */
    public ServerPlayer join(String name) {
        ServerPlayer joined = new ServerPlayer(this, overworld(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        m_6846_().placeNewPlayer(joined);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && player != null) {
            local.connection.addPlayer(joined.m_36316_());
        }
        return joined;
    }

    /** {@code player} right-clicks the block at {@code pos} holding {@code held}, or nothing. */
    public InteractionResult use(ServerPlayer player, BlockPos pos, @Nullable ItemLike held) {
        ItemStack stack = held == null ? ItemStack.f_41583_ : new ItemStack(held);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, overworld(), stack, InteractionHand.MAIN_HAND,
            new BlockHitResult(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), Direction.UP, pos, false));
    }

    /** One game tick: the server's, then the client's. */
    public void tick() {
        tickServer();
        Minecraft.m_91087_().tick();
    }

    /** The client leaves first, then the server stops. */
    public void stopServer() {
        Minecraft.m_91087_().clearLevel();
        super.stopServer();
    }
}
