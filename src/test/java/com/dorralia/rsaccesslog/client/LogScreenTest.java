/*
 * Drives AccessLogScreen with the same messages the server sends. open() shows a new screen for
 * request 900 and sends it one LogPageMessage with the rows. Each helper then draws the screen
 * into a 427 by 240 GuiGraphics and reads back the drawn texts with their positions and colours.
 * The assertions go by what is drawn: body() strips the fixed labels to leave the list, and at()
 * and click() find a text and hit a point just inside it. Each test builds a fresh Scene, and
 * stop() puts the list style back before stopping the server, so one test's client setting does
 * not reach the next.
 */
package com.dorralia.rsaccesslog.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.AccessLogClientConfig;
import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.Scene;
import com.dorralia.rsaccesslog.log.LogEntry;
import com.dorralia.rsaccesslog.log.Source;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.dorralia.rsaccesslog.net.LogPageMessage;
import com.dorralia.rsaccesslog.net.LogUpdateMessage;
import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.screen.grid.GridScreen;
import com.refinedmods.refinedstorage.screen.widget.sidebutton.SideButton;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.DrawnText;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** Job 10: the log screen, read from what it draws. */
class LogScreenTest {
    /**
     * Built in the system zone through millis, so the footer text expected in KEPT reads 9:05 AM
     * on any machine.
     */
    static final long SINCE = millis(LocalDateTime.of(2024, 3, 1, 9, 5));
    /**
     * KEEPS is the footer line for the limit of 1000 that open() sends.
     */
    static final String KEPT = "Kept since March 1st 2024, 9:05 AM", KEEPS = "Keeps the newest 1,000 entries";
    static final Minecraft MC = Minecraft.m_91087_();
    @TempDir
    Path world;
    Scene scene;
    AccessLogScreen screen;
    GuiGraphics g;

    @BeforeEach
    void start() {
        scene = new Scene(world);
    }

    @AfterEach
    void stop() {
        AccessLogClientConfig.LIST_STYLE.set(AccessLogClientConfig.ListStyle.SLOTS);
        scene.game.stopServer();
    }

    static long millis(LocalDateTime at) {
        return at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Moved {@code amount} through a grid, three times over the half hour before 8 + id o'clock, {@code day} days ago. */
    static LogEntry e(int id, int day, String name, Item item, long amount, boolean in, Source source) {
        // Worked example: id 8 with day 0 gives today at 16:00 as the last time. The first time is
        // 1,800,000 ms (30 minutes) earlier, at 15:30, which is the "from 3:30 PM to 4:00 PM" in
        // the tooltip. The count of 3 gives "3 times".
        long last = millis(LocalDate.now().minusDays(day).atTime(8 + id, 0));
        // The UUID is made from the name, so the same name always gives the same player id. GRID
        // rows carry no position, while other sources carry the drive's 2, 64, 0, which the disk
        // tooltip prints.
        LogEntry entry = new LogEntry(last - 1_800_000, last, UUID.nameUUIDFromBytes(name.getBytes()), name, item, null,
            amount, in, source, 3, source == Source.GRID ? null : new BlockPos(2, 64, 0), null, null, 0);
        // The id is set after construction and is the number that update messages list rows by.
        entry.id = id;
        return entry;
    }

    /** Eight rows, newest first: four today (3 to 4 PM), four yesterday (9 AM to noon). */
    static List<LogEntry> eight() {
        List<LogEntry> rows = new ArrayList<>();
        // Worked example: ids 8 to 5 fall today at 4, 3, 2 and 1 PM, and ids 4 to 1 fall yesterday
        // at noon, 11, 10 and 9 AM. Even ids are Steve inserting, odd ids are Alex extracting, ids
        // 6 and 3 are Dirt, and the amount is id × 10. So "dirt" matches only +60 at 2 PM and -30
        // at 11 AM.
        for (int id = 8; id > 0; id--) {
            rows.add(e(id, id > 4 ? 0 : 1, id % 2 == 0 ? "Steve" : "Alex", id % 3 == 0 ? Items.DIRT : Items.COBBLESTONE,
                id * 10, id % 2 == 0, Source.GRID));
        }
        return rows;
    }

    void open(List<LogEntry> rows) {
        MC.m_91152_(screen = new AccessLogScreen(null, 900));
        // Status byte 0 and a total equal to the number of rows; 1000 is the limit the footer
        // shows as 1,000.
        send(new LogPageMessage(900, (byte) 0, SINCE, rows.size(), 1000, rows, Map.of(), false, true));
    }

    /** The server's message to Steve, encoded, decoded and handled on his client. */
    void send(Object message) {
        LogNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> scene.player), message);
        // One tick carries the message to the client and lets it be handled before the next
        // assertion.
        scene.tick(1);
    }

    List<DrawnText> draw(int mouseX, int mouseY) {
        // A new GuiGraphics for each draw, so texts() holds only this frame.
        g = new GuiGraphics(427, 240);
        screen.m_88315_(g, mouseX, mouseY, 0);
        return g.texts();
    }

    List<String> strings(int mouseX, int mouseY) {
        return draw(mouseX, mouseY).stream().map(DrawnText::text).toList();
    }

    /** What the list shows: the drawn texts but the title, search hint and tabs. */
    List<String> body() {
        List<String> shown = new ArrayList<>(strings(0, 0));
        // Only these fixed labels are removed, so typed search text such as "dirt" stays in the
        // result.
        shown.removeAll(List.of("Access Log", "Search...", "All", "Inserted", "Extracted"));
        return shown;
    }

    DrawnText at(String text) {
        // Returns the first match, which for repeated texts such as "Steve" is the topmost one. A
        // missing text fails with that text as the message.
        return draw(0, 0).stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text));
    }

    void click(String text) {
        DrawnText t = at(text);
        // One pixel in from the text's corner, so the click lands on the widget drawn under it.
        screen.m_6375_(t.x() + 1, t.y() + 1, 0);
    }

    void type(String text) {
        // Nothing is ticked after typing, so the screen filters on the client without asking the
        // server.
        text.chars().forEach(c -> screen.charTyped((char) c, 0));
    }

    void key(int key) {
        // Sent to whatever screen is current, not to the screen field, because a key may already
        // have switched the screen.
        MC.f_91080_.m_7933_(key, 0, 0);
        scene.tick(1);
    }

    @Test
    void showsRowsUnderDaysWithFooterAndTooltips() {
        open(List.of(e(8, 0, "Steve", Items.COBBLESTONE, 64, true, Source.GRID),
            e(7, 0, "Steve", RS.ONE_K_STORAGE_DISK, 5, true, Source.DISK_IN),
            e(3, 1, "Alex", Items.DIRT, 10, false, Source.GRID)));
        // Day headings come above their own rows: Today above 4 PM, the 3 PM row above Yesterday,
        // and Yesterday above 11 AM.
        assertTrue(at("Today").y() < at("4:00 PM").y() && at("3:00 PM").y() < at("Yesterday").y()
            && at("Yesterday").y() < at("11:00 AM").y());
        // The disk row shows "Disk inserted" and the disk's contents in place of an amount and
        // item name. The footer lines come last.
        assertEquals(List.of("Today", "Steve", "4:00 PM", "+64", "Cobblestone", "Steve", "3:00 PM", "Disk inserted",
            "1k Storage Disk with 5 items", "Yesterday", "Alex", "11:00 AM", "-10", "Dirt", KEPT,
            "Records who put what in and took what out", KEEPS), body());
        // Colours are ARGB: green for inserted amounts, red for extracted ones.
        assertEquals(0xFF55FF55, at("+64").colour());
        assertEquals(0xFFFF5555, at("-10").colour());

        // The mouse is at x 200 on the row's height. The tooltip lines are drawn last, so they are
        // read from the end of the list.
        List<String> tip = strings(200, at("4:00 PM").y());
        assertEquals("Steve inserted 64 Cobblestone", tip.get(tip.size() - 3));
        // Matched by pattern, because today's date changes from run to run.
        assertTrue(tip.get(tip.size() - 2).matches("Today, \\w+ \\d+(st|nd|rd|th) \\d{4} from 3:30 PM to 4:00 PM"));
        assertEquals("Through a Grid, 3 times in 30 minutes", tip.get(tip.size() - 1));
        tip = strings(200, at("11:00 AM").y());
        assertEquals("Alex extracted 10 Dirt", tip.get(tip.size() - 3));
        assertTrue(tip.get(tip.size() - 2).startsWith("Yesterday, "));
        tip = strings(200, at("3:00 PM").y());
        assertEquals(List.of("Steve put 1k Storage Disk into a Disk Drive",
            "The disk held 5 items, in the Disk Drive at 2, 64, 0"), List.of(tip.get(tip.size() - 3), tip.get(tip.size() - 1)));
        // Laid out again only 140 wide, the row's item name no longer fits and is cut to "...".
        screen.m_6574_(MC, 140, 240);
        assertEquals(List.of("Steve", "4:00 PM", "+64", "..."), body().subList(1, 5));
    }

    @Test
    void searchKeepsMatchingRows() {
        open(eight());
        click("Search...");
        type("dirt");
        assertEquals(List.of("Today", "Steve", "2:00 PM", "+60", "Dirt", "Yesterday", "Alex", "11:00 AM", "-30", "Dirt",
            KEPT, "Records who put what in and took what out", KEEPS, "dirt"), body());
        // With "dirtx" nothing matches; the field's own text is still drawn.
        type("x");
        assertEquals(List.of("No entries match your search", "dirtx"), body());
    }

    @Test
    void tabsKeepTheirRows() {
        open(eight());
        click("Inserted");
        // Inserted keeps only the even ids, so +80, +60 and +40 show with their Yesterday heading,
        // while -70 does not.
        assertTrue(body().containsAll(List.of("+80", "+60", "Yesterday", "+40")) && !body().contains("-70"), body().toString());
        click("Extracted");
        assertTrue(body().containsAll(List.of("-70", "-50", "Yesterday", "-30")) && !body().contains("+80"), body().toString());
        click("All");
        assertTrue(body().containsAll(List.of("+80", "-70")));
    }

    @Test
    void wheelAndScrollbarMoveTheListWithinItsEnds() {
        open(eight());
        int top = at("4:00 PM").y();
        screen.m_6050_(200, 100, 1);
        // Turning up while at the top leaves the list where it is.
        assertEquals(top, at("4:00 PM").y());
        screen.m_6050_(200, 100, -2);
        // Two notches move 29 pixels, so one row is 29 pixels high and one notch is half a row.
        assertEquals(top - 29, at("4:00 PM").y(), "two notches scroll a row");
        // Fifty notches is far past the end; the list stops where the footer's last line sits.
        screen.m_6050_(200, 100, -50);
        int end = at(KEEPS).y();
        screen.m_6050_(200, 100, -1);
        assertEquals(end, at(KEEPS).y());
        // The list's bottom is at 227; the last footer line is drawn 9 pixels above it.
        assertEquals(227 - 9, end, "the footer ends at the list's bottom");

        // A click at the top of the scrollbar at x 399 jumps the list back to its start.
        screen.m_6375_(399, 70, 0);
        assertEquals(top, at("4:00 PM").y());
        // Dragging far below the bar stops at the end, just as the wheel does.
        screen.m_7979_(399, 500, 0, 0, 430);
        assertEquals(end, at(KEEPS).y());
        screen.m_7979_(399, 140, 0, 0, -360);
        int middle = at("Yesterday").y();
        assertFalse(strings(0, 0).contains("4:00 PM") || strings(0, 0).contains(KEEPS), "half way");
        // Once the mouse is released, a later drag leaves the list where it is.
        screen.m_6348_(399, 140, 0);
        screen.m_7979_(399, 500, 0, 0, 360);
        assertEquals(middle, at("Yesterday").y(), "released, a drag no longer scrolls");
    }

    @Test
    void statusMessages() {
        MC.m_91152_(screen = new AccessLogScreen(null, 900));
        // Before any message arrives, the screen shows only the loading line.
        assertEquals(List.of("Loading the log..."), body());
        String[][] errors = {{"No grid is open", "Open a grid on the network and press its Log button"},
            {"This network has no Access Log", "Place an Access Log on the network to start its log"},
            {"No network to read the log of", "Use an Access Log within reach that is on a network"},
            {"The log is busy, try again in a moment"},
            {"You may not read this log", "You need the Modify permission on this network"}};
        // Status bytes 1 to 5 map in order to the rows of errors; status 4 has a single line, the
        // others two.
        for (int status = 1; status <= 5; status++) {
            send(LogPageMessage.status(900, (byte) status, 1000));
            assertEquals(List.of(errors[status - 1]), body());
        }
        open(List.of());
        // An empty page with status 0 shows the empty line and the kept-since line, without the
        // other footer lines.
        assertEquals(List.of("The log is empty", KEPT), body());
    }

    @Test
    void gridStyleListIsOneArea() {
        open(eight());
        // The draw fills g, which column() then reads pixels from.
        draw(0, 0);
        assertTrue(column().contains(0xFFC6C6C6), "slots: the panel shows between the rows");
        AccessLogClientConfig.LIST_STYLE.set(AccessLogClientConfig.ListStyle.GRID);
        // Laid out again after the style changes, so the new style takes effect.
        screen.m_6574_(MC, 427, 240);
        assertEquals(0xFFFFFFFF, at("Today").colour());
        // In the grid style only one grey runs down the whole column, with no panel colour between
        // rows.
        assertEquals(Set.of(0xFF8B8B8B), column());
    }

    /** The colours down the list's left edge. */
    Set<Integer> column() {
        Set<Integer> colours = new HashSet<>();
        // The list's left edge at x 23, from y 52 to 224.
        for (int y = 52; y < 225; y++) {
            colours.add(g.image().getRGB(23, y));
        }
        return colours;
    }

    @Test
    void updateKeepsTheTopRowInPlace() {
        open(eight());
        // Scrolled down a row first, so the test shows that a new row above does not shift what is
        // in view.
        screen.m_6050_(200, 100, -2);
        int y = at("4:00 PM").y();
        // The update brings the new entry 9 and every id in order, newest first, for a total of 9.
        send(new LogUpdateMessage(900, SINCE, 9, 1000, new long[] {9, 8, 7, 6, 5, 4, 3, 2, 1},
            List.of(e(9, 0, "Alex", Items.STONE, 1, true, Source.GRID)), Map.of()));
        assertEquals(y, at("4:00 PM").y());
        screen.m_6050_(200, 100, 50);
        // Entry 9 is dated 8 + 9 = 17 o'clock and so tops the list at 5 PM.
        assertEquals(List.of("Today", "Alex", "5:00 PM", "+1", "Stone"), body().subList(0, 5));
    }

    @Test
    void keysLeaveTheSearchFieldAndCloseBackToTheGrid() {
        // A real network with a grid and an Access Log is needed, so that the grid shows a Log
        // button.
        scene.network().place(new BlockPos(0, 64, 1), RSAccessLog.ITEM.get());
        scene.use(scene.player, new BlockPos(1, 64, 1), null);
        // Two ticks let the grid screen open on the client.
        scene.tick(2);
        Screen grid = MC.f_91080_;
        openLog(grid);
        click("Search...");
        // With the field focused, E is typed into it instead of closing the screen.
        key(GLFW.GLFW_KEY_E);
        assertFalse(strings(0, 0).contains("Search..."), "typing in the focused field");
        // Escape only takes the focus from the field, and the search hint shows again.
        key(GLFW.GLFW_KEY_ESCAPE);
        assertTrue(strings(0, 0).contains("Search..."));
        click("Search...");
        // Enter also leaves the field, and the log screen stays open.
        key(GLFW.GLFW_KEY_ENTER);
        assertTrue(strings(0, 0).contains("Search..."));
        assertSame(screen, MC.f_91080_);
        // With nothing focused, E closes the log and returns to the grid it came from.
        key(GLFW.GLFW_KEY_E);
        assertSame(grid, MC.f_91080_);
        openLog(grid);
        // Escape returns to the grid as well.
        key(GLFW.GLFW_KEY_ESCAPE);
        assertSame(grid, MC.f_91080_);
    }

    /** Clicks the grid's Log button. */
    void openLog(Screen grid) {
        // Takes the first side button as the Log button; ReadLogTest instead picks it out by its
        // class.
        SideButton log = ((GridScreen) grid).getSideButtons().get(0);
        grid.m_6375_(log.getX() + 1, log.getY() + 1, 0);
        scene.tick(2);
        screen = (AccessLogScreen) MC.f_91080_;
    }
}
