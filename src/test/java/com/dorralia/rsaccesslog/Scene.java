package com.dorralia.rsaccesslog;

import com.dorralia.rsaccesslog.log.AccessLogData;
import com.dorralia.rsaccesslog.log.LogEntry;
import com.dorralia.rsaccesslog.log.NetworkLog;
import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.items.IItemHandlerModifiable;

/** A world for the tests: the integrated game with the player Steve, and players' clicks on blocks. */
public final class Scene {
    /**
     * Every network and log lookup in the tests is keyed on the controller's position.
     */
    public static final BlockPos CONTROLLER = new BlockPos(0, 64, 0);

    public final IntegratedServer game;
    public final ServerPlayer player;
    public final ServerLevel level;

    public Scene(Path world) {
        game = new IntegratedServer(world, "Steve");
        player = game.player;
        level = game.overworld();
        // Steve stands near the blocks placed around the controller. ReadLogTest moves him to z 30
        // to be out of reach, then back here.
        player.setPos(0.5, 64, 2.5);
    }

    /** {@code who} right-clicks the block at {@code pos} holding {@code held}, or nothing. */
    public InteractionResult use(ServerPlayer who, BlockPos pos, ItemLike held) {
        return game.use(who, pos, held);
    }

    /** Steve places {@code block} at {@code pos}. */
    public Scene place(BlockPos pos, ItemLike block) {
        use(player, pos, block);
        return this;
    }

    /** A controller with a cable east of it, a disk drive holding an empty 1k disk east of that and a grid south of the cable. */
    public Scene network() {
        // The controller is at x 0, the cable at x 1 and the drive at x 2, all on z 0. The grid at
        // 1, 64, 1 is next to the spot where the Access Log tests put their log (0, 64, 1).
        place(CONTROLLER, RS.CONTROLLER).place(new BlockPos(1, 64, 0), RS.CABLE)
            .place(new BlockPos(2, 64, 0), RS.DISK_DRIVE).place(new BlockPos(1, 64, 1), RS.GRID);
        DiskDriveBlockEntity drive = (DiskDriveBlockEntity) level.m_7702_(new BlockPos(2, 64, 0));
        ((IItemHandlerModifiable) drive.getNode().getDisks()).setStackInSlot(0, new ItemStack(RS.ONE_K_STORAGE_DISK));
        // One tick passes before returning, because callers read the network right after this.
        tick(1);
        return this;
    }

    public Network rsNetwork() {
        // Looked up by the controller's position and cast to Network for its energy usage and
        // caches.
        return (Network) API.instance().getNetworkManager(level).getNetwork(CONTROLLER);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.tick();
        }
    }

    /** The entries of the log of the network at {@link #CONTROLLER}, newest first; empty when it has none. */
    public List<LogEntry> log() {
        NetworkLog log = AccessLogData.get(level).log(CONTROLLER);
        // Copied into a new list, so callers can index it and take sublists even when no log
        // exists.
        List<LogEntry> entries = new ArrayList<>();
        if (log != null) {
            log.entries().forEach(entries::add);
        }
        return entries;
    }
}
