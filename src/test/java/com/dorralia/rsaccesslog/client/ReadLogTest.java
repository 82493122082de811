/*
 * Runs the full round trip between server and client on a network with an Access Log at LOG and a
 * grid at GRID. start() ties the game clock to the field now and turns merging off; stop()
 * restores both. Tests move now forward by hand to cross the time limits between requests and
 * between updates. sent() counts only messages sent to Steve after setup, by skipping the first
 * before entries of the channel's list.
 */
package com.dorralia.rsaccesslog.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.AccessLogConfig;
import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.Scene;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.dorralia.rsaccesslog.net.LogPageMessage;
import com.dorralia.rsaccesslog.net.LogUpdateMessage;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.apiimpl.network.security.SecurityManager;
import com.refinedmods.refinedstorage.screen.grid.GridScreen;
import com.refinedmods.refinedstorage.screen.widget.sidebutton.SideButton;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** Jobs 7 to 9: the log read from the block, from a grid's Log button, and kept up to date while open. */
class ReadLogTest {
    static final BlockPos LOG = new BlockPos(0, 64, 1);
    static final BlockPos GRID = new BlockPos(1, 64, 1);
    static final String NO_NETWORK = "No network to read the log of";
    Scene scene;
    long now = 1_000_000;
    int before;

    @BeforeEach
    void start(@TempDir Path world) {
        // now holds milliseconds; multiplying by 1,000,000 gives the nanoseconds the clock
        // reports.
        Util.timeSource = () -> now * 1_000_000;
        // With merging set to 0 seconds, every insert stays its own row, so 100 inserts make 100
        // rows.
        AccessLogConfig.MERGE_SECONDS.set(0);
        scene = new Scene(world).network().place(LOG, RSAccessLog.ITEM.get());
        // Messages sent while building the scene are skipped by sent().
        before = LogNetwork.CHANNEL.sentTo(scene.player.m_20148_()).size();
    }

    @AfterEach
    void stop() {
        scene.game.stopServer();
        Util.timeSource = System::nanoTime;
        AccessLogConfig.MERGE_SECONDS.set(10);
    }

    void insert(Item item, int count) {
        scene.rsNetwork().getItemGridHandler().onInsert(scene.player, new ItemStack(item, count), false);
    }

    /** Steve right-clicks the Access Log: the server tells the client, whose request is answered. */
    void open() {
        scene.use(scene.player, LOG, null);
        scene.tick(2);
    }

    Screen screen() {
        return Minecraft.m_91087_().f_91080_;
    }

    void escape() {
        screen().m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
    }

    /** The texts the open screen draws after the mouse wheel turns {@code notches}. */
    List<GuiGraphics.DrawnText> drawn(double notches) {
        screen().m_6050_(200, 120, notches);
        GuiGraphics graphics = new GuiGraphics(427, 240);
        screen().m_88315_(graphics, 0, 0, 0);
        return graphics.texts();
    }

    List<String> shown(double notches) {
        return drawn(notches).stream().map(GuiGraphics.DrawnText::text).toList();
    }

    int yOf(String text, double notches) {
        return drawn(notches).stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow().y();
    }

    long sent(Class<?> type) {
        List<Object> all = LogNetwork.CHANNEL.sentTo(scene.player.m_20148_());
        return all.subList(before, all.size()).stream().filter(type::isInstance).count();
    }

    List<SideButton> logButtons() {
        return ((GridScreen) screen()).getSideButtons().stream().filter(AccessLogButton.class::isInstance).toList();
    }

    /** Steve clicks the grid's Log button. */
    void pressLog() {
        SideButton button = logButtons().get(0);
        screen().m_6375_(button.getX() + 1, button.getY() + 1, 0);
        scene.tick(2);
    }

    SecurityManager security() {
        return (SecurityManager) scene.rsNetwork().getSecurityManager();
    }

    @Test
    void blockOpensItsLogInPages() {
        insert(Items.DIRT, 7);
        // One row of 7 and 100 rows of 1 are more than one page holds, so the log arrives in two
        // pages.
        for (int i = 0; i < 100; i++) {
            insert(Items.DIRT, 1);
        }
        open();
        assertInstanceOf(AccessLogScreen.class, screen());
        assertEquals(2, sent(LogPageMessage.class));
        assertTrue(shown(0).containsAll(List.of("Steve", "+1", "Dirt")));
        // Scrolling 10,000 notches up reaches the end of the list, where the oldest row is.
        assertTrue(shown(-10_000).contains("+7"), "the oldest row came in the second page");
    }

    @Test
    void blockErrors() {
        scene.use(scene.player, LOG, null);
        // Moved out of reach after clicking but before the ticks, so the client's request arrives
        // while Steve is too far away.
        scene.player.setPos(0.5, 64, 30);
        scene.tick(2);
        assertTrue(shown(0).contains(NO_NETWORK), "walked out of reach before asking");
        scene.player.setPos(0.5, 64, 2.5);

        // A client asking for a block the server has not just told it to open.
        escape();
        // Each new request is made 500 ms later, because requests sent sooner are refused as busy.
        now += 500;
        // Asks for the log without the server having just told the client to open it.
        ClientLog.openAt(LOG);
        scene.tick(2);
        assertTrue(shown(0).contains(NO_NETWORK));

        escape();
        now += 500;
        scene.use(scene.player, LOG, null);
        // INSERT alone is not enough to read the log.
        security().setPermissions(scene.player.m_20148_(), Set.of(Permission.INSERT));
        scene.tick(2);
        assertTrue(shown(0).contains("You may not read this log"));
        // null clears the custom permissions again.
        security().setPermissions(scene.player.m_20148_(), null);

        escape();
        // A request only 499 ms later is refused as busy; the one 500 ms after that is answered.
        now += 499;
        open();
        assertTrue(shown(0).contains("The log is busy, try again in a moment"));
        escape();
        now += 500;
        open();
        assertTrue(shown(0).contains("Log connected"));
    }

    @Test
    void gridShowsLogButtonWhileWatched() {
        scene.use(scene.player, GRID, null);
        scene.tick(2);
        assertEquals(1, logButtons().size());
        // Breaking the Access Log leaves the network unwatched.
        scene.player.gameMode.destroyBlock(LOG);
        scene.tick(3);
        // The button disappears from the grid that is already open, not only from grids opened
        // later.
        assertEquals(0, logButtons().size(), "dropped when the network is no longer watched");
        scene.use(scene.player, GRID, null);
        scene.tick(2);
        assertInstanceOf(GridScreen.class, screen());
        assertEquals(0, logButtons().size());
    }

    @Test
    void logButtonOpensTheGridsLog() {
        insert(Items.DIRT, 5);
        scene.use(scene.player, GRID, null);
        scene.tick(2);
        pressLog();
        assertTrue(shown(0).containsAll(List.of("+5", "Dirt")));
        escape();
        assertInstanceOf(GridScreen.class, screen(), "back to the grid");

        now += 500;
        // Even INSERT and EXTRACT together are not enough to read the log.
        security().setPermissions(scene.player.m_20148_(), Set.of(Permission.INSERT, Permission.EXTRACT));
        pressLog();
        assertTrue(shown(0).contains("You may not read this log"));
        escape();
        security().setPermissions(scene.player.m_20148_(), null);

        // The server closed the grid the client still shows.
        now += 500;
        // The server closes the menu while the client still shows the grid, so the next request
        // finds no grid.
        scene.player.closeContainer();
        pressLog();
        assertTrue(shown(0).contains("No grid is open"));
    }

    @Test
    void openLogIsUpdatedOnceASecond() {
        insert(Items.DIRT, 7);
        open();
        insert(Items.COBBLESTONE, 3);
        // 999 ms after opening is not yet enough for an update.
        now += 999;
        scene.tick(3);
        assertFalse(shown(0).contains("Cobblestone"));
        // At 1000 ms a single update carries the new row.
        now += 1;
        scene.tick(2);
        assertTrue(shown(0).containsAll(List.of("+3", "Cobblestone", "+7", "Dirt")));
        assertEquals(List.of(1L, 1L), List.of(sent(LogPageMessage.class), sent(LogUpdateMessage.class)));

        // After 101 more inserts, the change is sent as two new pages rather than as an update:
        // pages go from 1 to 3 and updates stay at 1.
        for (int i = 0; i < 101; i++) {
            insert(Items.STONE, 1);
        }
        now += 1000;
        scene.tick(2);
        assertEquals(List.of(3L, 1L), List.of(sent(LogPageMessage.class), sent(LogUpdateMessage.class)),
            "103 rows refreshed in two pages");
        assertTrue(shown(0).containsAll(List.of("+1", "Stone")));
        // Scrolls to the end and records where the +7 row sits.
        int y = yOf("+7", -10_000);
        insert(Items.COBBLESTONE, 1);
        now += 1000;
        scene.tick(2);
        // Zero notches leave the scroll as it was, so +7 must keep its height through the update.
        assertEquals(y, yOf("+7", 0), "the rows in view keep their place");
    }

    @Test
    void updatesStopWhenClosedOrOutOfReach() {
        open();
        escape();
        // Escape closes the log to no screen at all.
        assertNull(screen());
        insert(Items.DIRT, 1);
        now += 1000;
        scene.tick(2);
        assertEquals(0, sent(LogUpdateMessage.class), "closed");

        open();
        assertTrue(shown(0).contains("Dirt"));
        // Out of reach for one update period, then back. No update comes in either period, so
        // updates do not resume once stopped, and Stone never shows.
        scene.player.setPos(0.5, 64, 30);
        insert(Items.STONE, 1);
        now += 1000;
        scene.tick(2);
        scene.player.setPos(0.5, 64, 2.5);
        insert(Items.COBBLESTONE, 1);
        now += 1000;
        scene.tick(2);
        assertEquals(0, sent(LogUpdateMessage.class), "walked out of reach");
        assertFalse(shown(0).contains("Stone"));
    }
}
