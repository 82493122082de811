package com.dorralia.rsaccesslog.client;

import com.dorralia.rsaccesslog.net.LogClosedMessage;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.dorralia.rsaccesslog.net.LogPageMessage;
import com.dorralia.rsaccesslog.net.LogUpdateMessage;
import com.dorralia.rsaccesslog.net.RequestLogMessage;

import java.lang.ref.WeakReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

/**
 * The client side of the log. {@link AccessLogScreen} holds the data; this class decides which
 * log screen (if any) is open and routes updates to it.
 */
public final class ClientLog {

    /** No container id is pending. */
    private static final int NONE = -1;

    /**
     * Id of the latest log request. Each open takes the next one, so pages and updates for an
     * older request match no screen and are dropped.
     */
    private static int lastRequest;

    /** The grid menu that is under a log, weakly held. */
    private static WeakReference<AbstractContainerMenu> watchedMenu = new WeakReference<>(null);

    /**
     * A {@code GridLogStateMessage} can beat the container sync it describes. Parked until it
     * lands, or replaced if the player opens another grid in between.
     */
    private static int pendingId = NONE;

    /**
     * The watched state that goes with pendingId.
     */
    private static boolean pendingWatched;

    /**
     * The block whose log openAt() last opened, and the request that opened it. Together they tell
     * whether the open screen is still that log.
     */
    private static @Nullable BlockPos shownBlock;
    private static int shownRequest;

    private ClientLog() {
    }

    /**
     * Open the log of {@code grid}'s network, returning to {@code grid} when the log is closed.
     */
    public static void open(Screen grid) {
        open(grid, null);
    }

    /**
     * Open the log of the network of an Access Log block, with no screen to return to.
     */
    public static void openAt(BlockPos block) {
        // This block's log is already being shown.
        if (block.equals(shownBlock) && Minecraft.m_91087_().f_91080_ instanceof AccessLogScreen shown
            && shown.request == shownRequest) {
            return;
        }

        open(null, block);

        // Set after open(), so shownRequest is the id that open() has just taken.
        shownBlock = block;
        shownRequest = lastRequest;
    }

    private static void open(@Nullable Screen back, @Nullable BlockPos block) {
        // The screen and the request share this id. receive() and update() ignore replies that
        // carry any other id.
        int request = ++lastRequest;
        Minecraft.m_91087_().m_91152_(new AccessLogScreen(back, request));
        LogNetwork.CHANNEL.sendToServer(new RequestLogMessage(request, block));
    }

    public static void receive(LogPageMessage page) {
        // Only the screen of the same request takes the page. A reply for a log that was closed or
        // replaced is dropped.
        if (Minecraft.m_91087_().f_91080_ instanceof AccessLogScreen screen
            && screen.request == page.request()) {
            screen.accept(page);
        }
    }

    public static void update(LogUpdateMessage update) {
        if (Minecraft.m_91087_().f_91080_ instanceof AccessLogScreen screen
            && screen.request == update.request()) {
            screen.update(update);
        }
    }

    /** Send {@code request}'s {@link LogClosedMessage}, unless there is no connection to the server. */
    static void closed(int request) {
        if (Minecraft.m_91087_().m_91403_() != null) {
            LogNetwork.CHANNEL.sendToServer(new LogClosedMessage(request));
        }
    }

    /**
     * Remember whether a grid is under a log, for the Log button that is either added or not when
     * the screen is laid out.
     */
    public static void gridState(int containerId, boolean watched) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu current = player == null ? null : player.f_36096_;

        // The sync has already landed, so the state is applied now and anything parked is dropped.
        if (current != null && current.f_38840_ == containerId) {
            set(current, watched);
            pendingId = NONE;
        } else {
            // Only one message is parked. A newer one replaces it, whatever container it names.
            pendingId = containerId;
            pendingWatched = watched;
        }
    }

    /** Whether {@code menu} is the grid menu that is under a log. */
    static boolean watched(AbstractContainerMenu menu) {
        // The other half of gridState(): the message can have beaten the sync it is about.
        if (pendingId != NONE && menu.f_38840_ == pendingId) {
            set(menu, pendingWatched);
            pendingId = NONE;
        }

        // Compared by identity. Once the menu is collected, the reference holds null and matches
        // no menu.
        return watchedMenu.get() == menu;
    }

    private static void set(AbstractContainerMenu menu, boolean watched) {
        if (watched) {
            watchedMenu = new WeakReference<>(menu);
        } else if (watchedMenu.get() == menu) {
            watchedMenu = new WeakReference<>(null);
        }
    }
}
