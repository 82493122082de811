/*
 * Shows a grid's access log on the client. Pages and updates from the server arrive through accept
 * and update, and each entry becomes a Shown whose texts are worked out once. relayout then turns
 * the entries that pass the tab and search filter into Lines with y offsets, and adds a day
 * heading whenever the day changes. Drawing walks those lines against the scroll offset, clips
 * them to the list area and builds a tooltip for the hovered entry. The status byte starts as
 * LOADING and gates both drawing and updates. The layout fields are set each time the screen is
 * laid out, and every hit test and every drawing step reads them.
 */
package com.dorralia.rsaccesslog.client;

import com.dorralia.rsaccesslog.AccessLogClientConfig;
import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.log.GridLogs;
import com.dorralia.rsaccesslog.log.LogEntry;
import com.dorralia.rsaccesslog.log.Source;
import com.dorralia.rsaccesslog.net.LogPageMessage;
import com.dorralia.rsaccesslog.net.LogUpdateMessage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.refinedmods.refinedstorage.block.DiskDriveBlock;
import com.refinedmods.refinedstorage.render.FluidRenderer;
import com.refinedmods.refinedstorage.screen.BaseScreen;

import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/** The access log of a grid, filled in page by page as the server sends it. {@code request} is the
 * log request this screen answers. */
public final class AccessLogScreen extends Screen {
    /**
     * Colours are ARGB with full alpha. PANEL, INNER and SHADOW give the light edge, the face and
     * the dark edge of the raised panel and buttons. INSERT, EXTRACT and EVENT colour the bold
     * amount text by the kind of entry.
     */
    private static final int BACKGROUND = 0xFF000000;
    private static final int PANEL = 0xFFFFFFFF;
    private static final int INNER = 0xFFC6C6C6;
    private static final int SHADOW = 0xFF555555;
    private static final int SLOTS = 0xFF8B8B8B;
    private static final int SLOT_RIM = 0xFF373737;
    private static final int TITLE = 0xFF404040;
    private static final int HINT = 0xFFC8C8C8;
    private static final int HOVER = 0xFFA0A0A0;
    private static final int TAB_HOVER = 0xFFD6D6D6;
    private static final int RULE = 0xFF787878;
    private static final int INSERT = 0xFF55FF55;
    private static final int EXTRACT = 0xFFFF5555;
    private static final int EVENT = 0xFFFFAA00;

    /**
     * These cap the panel size; a smaller window shrinks the panel to the window size less 16
     * pixels. FOOTER is the height kept below the last row for the three footer lines, which
     * drawList places 7, 17 and 27 pixels into it.
     */
    private static final int MAX_WIDTH = 400;
    private static final int MAX_HEIGHT = 252;
    private static final int FOOTER = 36;
    /**
     * Offsets from the panel top: the tabs run from 23 to 38, and the list starts at 42.
     */
    private static final int TABS_Y = 23;
    private static final int TAB_HEIGHT = 15;
    private static final int LIST_Y = 42;

    /**
     * Pixel art for the search icon. magnifier draws each '#' as one HINT pixel, with rows counted
     * from the top and columns from the left; the rows may differ in length.
     */
    private static final String[] MAGNIFIER = {
        ".###.", "#...#", "#...#", "#...#", ".###.", "....##", ".....##"
    };

    private static final Component TITLE_TEXT = Component.m_237115_("gui.rsaccesslog.title");
    private static final Component HINT_TEXT = Component.m_237115_("gui.rsaccesslog.search");
    private static final Component[] TAB_TEXTS = {
        Component.m_237115_("gui.rsaccesslog.tab.all"),
        Component.m_237115_("gui.rsaccesslog.tab.inserted"),
        Component.m_237115_("gui.rsaccesslog.tab.extracted")
    };

    /**
     * The status until the first page is accepted. drawMessage shows the loading text for it, and
     * update ignores messages while the status is anything but OK.
     */
    private static final byte LOADING = -1;

    // Fluids whose rendering threw once; from then on they are drawn as their item.
    private static final Set<Fluid> UNDRAWABLE = new HashSet<>();

    /**
     * The id of the request. ClientLog.closed receives it when the screen is removed.
     */
    final int request;

    // The grid's screen, returned to when this one closes.
    @Nullable
    private final Screen grid;

    /**
     * since and max are set through totals and shown in the footer and in the empty-log message.
     */
    private byte status = LOADING;
    private long since;
    private int total;
    private int max;
    /**
     * Entries kept in the order the server gives. relayout adds a heading each time the day
     * differs from the previous kept entry, so the entries of one day get a single heading only
     * when they sit next to each other.
     */
    private final List<Shown> entries = new ArrayList<>();

    // A refreshed snapshot is built in full and only then put in its place, so it is never on screen
    // half done.
    @Nullable
    private List<Shown> refreshing;
    /**
     * This counts the raw entries of the pages received for the snapshot being built, including
     * those that shown() dropped. A dropped entry therefore does not hold back the swap.
     */
    private int refreshed;

    // Skins of the players seen so far, kept for later pages and updates.
    private final Map<UUID, String> skins = new HashMap<>();

    /**
     * query is the text as typed; relayout trims it and lowercases it. tab is 0 for all, 1 for
     * inserted and 2 for extracted, matching the order of TAB_TEXTS.
     */
    private String query = "";
    private int tab;
    /**
     * Rows and headings with y measured from the top of the content. contentHeight is their total
     * height plus the footer.
     */
    private final List<Line> lines = new ArrayList<>();
    private int contentHeight;
    /**
     * The number of pixels scrolled. Every place that sets it keeps it between 0 and maxScroll,
     * apart from the resets to 0. dragging is set by a press on the scrollbar and cleared by any
     * release.
     */
    private double scroll;
    private boolean dragging;

    private int left;
    private int top;
    private int panelWidth;
    private int panelHeight;
    private EditBox search;
    /**
     * Filled in when the screen is laid out, then read by the tab hit test and by the tab drawing.
     */
    private final int[] tabX = new int[TAB_TEXTS.length];
    private final int[] tabWidth = new int[TAB_TEXTS.length];
    /**
     * When true, each row is drawn as its own sunken slot; when false, one sunken box holds flat
     * rows. Row height, heading height and the list edges all depend on this flag.
     */
    private boolean slots = true;

    /**
     * time uses a fixed US pattern, so times read like 3:05 PM in any language, while the weekday
     * and month names follow the client's language.
     */
    private final ZoneId zone = ZoneId.systemDefault();
    private final Locale locale;
    private final NumberFormat numbers;
    private final NumberFormat bucketNumbers;
    private final DateTimeFormatter time = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private final DateTimeFormatter weekday;
    private final DateTimeFormatter month;

    /**
     * The client's language string, such as en_us, becomes the tag en-us for the number and date
     * formats. bucketNumbers keeps up to three decimals, so 1500 millibuckets prints as 1.5.
     */
    AccessLogScreen(@Nullable final Screen grid, final int request) {
        super(TITLE_TEXT);
        this.grid = grid;
        this.request = request;
        final String language = Minecraft.m_91087_().m_91102_().m_264236_();
        this.locale = Locale.forLanguageTag(language.replace('_', '-'));
        this.numbers = NumberFormat.getIntegerInstance(locale);
        this.bucketNumbers = NumberFormat.getNumberInstance(locale);
        this.bucketNumbers.setMaximumFractionDigits(3);
        this.weekday = DateTimeFormatter.ofPattern("EEEE", locale);
        this.month = DateTimeFormatter.ofPattern("MMMM", locale);
    }

    /** A refreshed log replaces the list only once all of its pages have arrived. */
    void accept(final LogPageMessage page) {
        // Any status other than OK drops the entries and any half-built refresh, so a message
        // takes the place of the list.
        this.status = page.status();
        if (status != GridLogs.OK) {
            entries.clear();
            refreshing = null;
            relayout();
            return;
        }
        // Skins build up across pages; face looks them up by player id on every draw.
        skins.putAll(page.skins());
        // A page that is not a refresh is added to the shown list at once and laid out. It goes
        // without keepPlace, so nothing anchors the view.
        if (!page.refresh()) {
            totals(page.since(), page.total(), page.max());
            addShown(page.entries(), entries);
            relayout();
            return;
        }
        // A first page starts a new snapshot, and so does a refresh page that arrives when none is
        // underway. Example: with a total of 250 sent in pages of 100, refreshed is 200 after two
        // pages, which is under 250, so nothing changes on screen; the third page brings it to 250
        // and the swap happens.
        if (page.first() || refreshing == null) {
            refreshing = new ArrayList<>(page.total());
            refreshed = 0;
        }
        addShown(page.entries(), refreshing);
        refreshed += page.entries().size();
        // The count is checked against this page's total, so a later page that reports a different
        // total moves the point where the snapshot completes.
        if (refreshed < page.total()) {
            return;
        }
        // refreshing is cleared before the swap, so update stops ignoring messages from this point
        // on.
        final List<Shown> fresh = refreshing;
        refreshing = null;
        keepPlace(() -> {
            entries.clear();
            entries.addAll(fresh);
            totals(page.since(), page.total(), page.max());
        });
    }

    /** Puts the shown entries in the update's order, building only the changed ones anew. */
    void update(final LogUpdateMessage update) {
        // Updates are dropped in an error state, and also while a refresh is being built, because
        // the finished snapshot replaces entries in full.
        if (status != GridLogs.OK || refreshing != null) {
            return;
        }
        skins.putAll(update.skins());
        // The current entries are indexed by id, so unchanged ones are reused without building
        // their texts again.
        final Map<Long, Shown> byNumber = new HashMap<>();
        for (final Shown shown : entries) {
            byNumber.put(shown.entry.id, shown);
        }
        // A changed entry that fails to build keeps its previous Shown, if it had one.
        for (final LogEntry entry : update.changed()) {
            final Shown shown = shown(entry);
            if (shown != null) {
                byNumber.put(entry.id, shown);
            }
        }
        keepPlace(() -> {
            entries.clear();
            // The order list decides the whole list. Ids missing from it are dropped, and ids that
            // were neither shown before nor changed are skipped.
            for (final long number : update.order()) {
                final Shown shown = byNumber.get(number);
                if (shown != null) {
                    entries.add(shown);
                }
            }
            totals(update.since(), update.total(), update.max());
        });
    }

    private void totals(final long since, final int total, final int max) {
        this.since = since;
        this.total = total;
        this.max = max;
    }

    /** An entry that cannot be shown is logged and left out instead of breaking the screen. */
    @Nullable
    private Shown shown(final LogEntry entry) {
        try {
            return new Shown(entry);
        } catch (final RuntimeException e) {
            RSAccessLog.LOGGER.warn("Couldn't show a log entry about {}", entry.item, e);
            return null;
        }
    }

    private void addShown(final List<LogEntry> from, final List<Shown> list) {
        for (final LogEntry entry : from) {
            final Shown shown = shown(entry);
            if (shown != null) {
                list.add(shown);
            }
        }
    }

    /** The entry at the top of the view keeps its place while the list changes: it is found before
     * and after, and the scroll moved by the distance it came. */
    private void keepPlace(final Runnable change) {
        // An anchor of -1 means none. At scroll 0 no anchor is taken, so the view stays at the top
        // and entries added above come into sight.
        long anchor = -1;
        double offset = 0;
        if (scroll > 0) {
            for (final Line line : lines) {
                if (line.shown == null) {
                    continue;
                }
                // This finds the first entry row whose bottom lies below the scroll line, which is
                // the first row at least partly in view; headings are skipped. Example: at scroll
                // 40, a row at y 29 with height 29 ends at 58, which is past 40, so offset is -11.
                if (line.y + line.height > scroll) {
                    anchor = line.shown.entry.id;
                    offset = line.y - scroll;
                    break;
                }
            }
        }
        change.run();
        relayout();
        // If the anchor entry was removed or filtered out, the scroll that relayout clamped stays
        // as it is.
        if (anchor < 0) {
            return;
        }
        for (final Line line : lines) {
            if (line.shown != null && line.shown.entry.id == anchor) {
                // The same offset is restored. Example: if the anchor row now sits at y 87, the
                // scroll becomes 98, clamped to the new range.
                scroll = Math.max(0, Math.min(maxScroll(), line.y - offset));
                return;
            }
        }
    }

    /** A log entry with its texts worked out once, not once per frame. */
    private final class Shown {
        final LogEntry entry;
        @Nullable
        final FluidStack fluid;
        final Component item;
        final String searchText;
        final LocalDate day;
        final String at;
        final MutableComponent amount;

        /**
         * There are three kinds of entry: events about the log itself, events about a storage
         * block, and plain moves of items or fluids. Each kind sets item, the grey text at the
         * right of the row, and amount, the bold text at the top right.
         */
        Shown(final LogEntry entry) {
            this.entry = entry;
            this.fluid = entry.fluidStack();
            // block is the display name of the fluid when the entry has one, and otherwise the
            // name of the stack.
            final Component block = fluid != null ? fluid.getDisplayName() : entry.stack().m_41786_();
            final boolean aboutTheLog = entry.source.aboutTheLog();
            final boolean aboutStorage = entry.source.aboutStorage();
            if (aboutTheLog) {
                // CUT_OFF and CONNECTED name the block that was broken or placed; every other log
                // event names its position.
                this.item = switch (entry.source) {
                    case CUT_OFF -> Component.m_237110_("gui.rsaccesslog.event.by_breaking", block);
                    case CONNECTED -> Component.m_237110_("gui.rsaccesslog.event.by_placing", block);
                    default -> Component.m_237110_("gui.rsaccesslog.event.at", place(entry.at));
                };
                this.amount = Component.m_237115_(switch (entry.source) {
                    case CUT_OFF -> "gui.rsaccesslog.event.cut_off";
                    case BROKE -> "gui.rsaccesslog.event.broke";
                    default -> "gui.rsaccesslog.event.connected";
                }).m_130940_(ChatFormatting.BOLD);
            } else if (aboutStorage) {
                // When nothing is counted, a disk drive states its count of empty disks, taken
                // from actions, and any other store is called empty.
                if (entry.amount == 0 && entry.millibuckets == 0) {
                    this.item = entry.item instanceof final BlockItem drive
                            && drive.m_40614_() instanceof DiskDriveBlock
                        // An empty disk drive still tells how many empty disks it held.
                        ? Component.m_237110_("gui.rsaccesslog.store.with", block, emptyDisks(entry.actions))
                        : Component.m_237110_("gui.rsaccesslog.store.empty", block);
                } else {
                    this.item = Component.m_237110_("gui.rsaccesslog.store.with", block, contents(entry));
                }
                this.amount = Component.m_237115_(switch (entry.source) {
                    case DISK_IN -> "gui.rsaccesslog.store.disk_in";
                    case DISK_OUT -> "gui.rsaccesslog.store.disk_out";
                    case DRIVE_BROKEN -> "gui.rsaccesslog.store.drive_broken";
                    case STORAGE_PLACED -> "gui.rsaccesslog.store.storage_placed";
                    case STORE_CUT_OFF -> "gui.rsaccesslog.store.store_cut_off";
                    case STORE_CONNECTED -> "gui.rsaccesslog.store.store_connected";
                    case STORE_MOVED -> "gui.rsaccesslog.store.store_moved";
                    default -> "gui.rsaccesslog.store.storage_broken";
                }).m_130940_(ChatFormatting.BOLD);
            } else {
                // A plain move shows the name of the item or fluid. Its amount is +64 or -64 for
                // items, and a bucket count for fluids.
                this.item = block;
                // Fluids count in buckets.
                this.amount = Component.m_237113_(entry.inserted ? "+" : "-")
                    .m_7220_(fluid != null
                        ? AccessLogScreen.this.buckets(entry.millibuckets)
                        : Component.m_237113_(AccessLogScreen.this.numbers.format(entry.amount)))
                    .m_130940_(ChatFormatting.BOLD);
            }
            // The search text joins the name, the item text, the amount text (for events only, so
            // +64 is never matched), and the text of the result, all lowercased in the screen's
            // locale to match relayout's query.
            this.searchText = (entry.name
                    + "\n" + this.item.getString()
                    + (!aboutTheLog && !aboutStorage ? "" : "\n" + amount.getString())
                    + (entry.result == null ? "" : "\n" + entry.result.m_41466_().getString()))
                .toLowerCase(locale);
            // day and at come from the last time, so entries are grouped and timed by their latest
            // action.
            final LocalDateTime last = LocalDateTime.ofInstant(Instant.ofEpochMilli(entry.last), zone);
            this.day = last.toLocalDate();
            this.at = AccessLogScreen.this.time.format(last);
        }

    }

    /**
     * relayout fills in exactly one of shown and heading. y is measured from the top of the
     * content.
     */
    private record Line(int y, int height, @Nullable Shown shown, @Nullable Component heading) {}

    /**
     * The row pitch is 29 in slots mode, a 27-pixel slot plus a 2-pixel gap, and 28 in flat mode.
     * Headings take 13 and 15 pixels.
     */
    private int row() {
        return slots ? 29 : 28;
    }

    private int day() {
        return slots ? 13 : 15;
    }

    /**
     * Rebuilds lines from entries. It is called after any change to the entries, tab, query,
     * status or layout.
     */
    private void relayout() {
        lines.clear();
        final String wanted = query.trim().toLowerCase(locale);
        int y = 0;
        LocalDate day = null;
        for (final Shown shown : entries) {
            final boolean aboutTheLog = shown.entry.source.aboutTheLog();
            // Tab 1 keeps only inserted entries that are not log events, and tab 2 only extracted
            // ones. Log events appear only under tab 0.
            if ((tab == 1 && (aboutTheLog || !shown.entry.inserted))
                || (tab == 2 && (aboutTheLog || shown.entry.inserted))) {
                continue;
            }
            // The search is a substring match on the trimmed, lowercased query, so a query of only
            // spaces matches everything.
            if (!wanted.isEmpty() && !shown.searchText.contains(wanted)) {
                continue;
            }
            if (!shown.day.equals(day)) {
                day = shown.day;
                lines.add(new Line(y, day(), null, dayHeading(day)));
                y += day();
            }
            lines.add(new Line(y, row(), shown, null));
            y += row();
        }
        // Room for the footer under the last row.
        this.contentHeight = y + (status == GridLogs.OK && !entries.isEmpty() ? FOOTER : 0);
        // The clamp keeps the scroll in range after the list shrinks.
        this.scroll = Math.max(0, Math.min(scroll, maxScroll()));
    }

    /**
     * Days after the same weekday a week ago, including today, get relative names. Older days get
     * the weekday followed by the month, the ordinal day and the year.
     */
    private Component dayHeading(final LocalDate day) {
        final LocalDate today = LocalDate.now(zone);
        if (day.isAfter(today.minusDays(7))) {
            return relativeDay(day, today);
        }
        return Component.m_237113_(weekday.format(day) + ", " + date(day));
    }

    /**
     * Lays out the panel and its widgets. State that must survive a new layout is kept in fields
     * such as query, tab and scroll, because the search field is built anew here.
     */
    @Override
    protected void m_7856_() {
        // The list style is read again each time the screen is laid out.
        slots = AccessLogClientConfig.LIST_STYLE.get() == AccessLogClientConfig.ListStyle.SLOTS;
        // The panel is centred and keeps a margin of at least 8 pixels on each side.
        panelWidth = Math.min(MAX_WIDTH, f_96543_ - 16);
        panelHeight = Math.min(MAX_HEIGHT, f_96544_ - 16);
        left = (f_96543_ - panelWidth) / 2;
        top = (f_96544_ - panelHeight) / 2;

        // The text starts 15 pixels into the box to leave room for the magnifier, and ends 4
        // pixels short of the box's right edge.
        search = new EditBox(f_96547_, searchX() + 15, top + 8, searchWidth() - 19, 10, HINT_TEXT);
        search.m_94182_(false);
        search.m_94199_(64);
        search.m_94202_(0xFFFFFFFF);
        // query is put back into the new field so the filter survives a new layout. Edits then
        // come through searched.
        search.m_94144_(query);
        search.m_94151_(this::searched);
        m_142416_(search);

        // The tabs run left to right from 8 pixels inside the panel. Each is its text width plus
        // 14 wide, with a gap of 4 pixels between them.
        int x = left + 8;
        for (int i = 0; i < TAB_TEXTS.length; i++) {
            tabX[i] = x;
            tabWidth[i] = f_96547_.m_92852_(TAB_TEXTS[i]) + 14;
            x += tabWidth[i] + 4;
        }
        relayout();
    }

    @Override
    public void m_6574_(final Minecraft minecraft, final int width, final int height) {
        // A resize rebuilds the search field; a focused one stays focused.
        final boolean focused = search != null && search.m_93696_();
        super.m_6574_(minecraft, width, height);
        if (focused) {
            m_7522_(search);
        }
    }

    /**
     * The width stays between 60 and 192 and leaves about 100 pixels for the title. A panel 400
     * wide gets 192; one 150 wide gets 60.
     */
    private int searchWidth() {
        return Math.max(60, Math.min(192, panelWidth - 100));
    }

    private int searchX() {
        return left + panelWidth - 8 - searchWidth();
    }

    private void searched(final String text) {
        // Identical text is ignored, which keeps the scroll; only a real change goes back to the
        // top.
        if (!text.equals(query)) {
            query = text;
            scroll = 0;
            relayout();
        }
    }

    @Override
    public void m_86600_() {
        search.m_94120_();
        // The grid's screen keeps running its queued actions while this one is open.
        if (grid instanceof final BaseScreen<?> back) {
            back.runActions();
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(grid);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // ClientLog is told the request id after the parent's own removal steps.
        ClientLog.closed(request);
    }

    @Override
    public boolean m_7933_(final int key, final int scan, final int modifiers) {
        if (search.m_93696_()) {
            // Escape and Enter leave the search field; every other key goes to it.
            if (key == GLFW.GLFW_KEY_ESCAPE || key == GLFW.GLFW_KEY_ENTER) {
                m_7522_(null);
            } else {
                search.m_7933_(key, scan, modifiers);
            }
            // Returning true keeps keys typed into the search field, the inventory key among them,
            // from reaching the checks below.
            return true;
        }
        // The inventory key closes the screen, as it does a container.
        if (f_96541_.f_91066_.f_92092_.m_90832_(key, scan)) {
            // Closed later on the client's queue, if this screen is still the one shown.
            f_96541_.m_6937_(() -> {
                if (f_96541_.f_91080_ == this) {
                    m_7379_();
                }
            });
            return true;
        }
        return super.m_7933_(key, scan, modifiers);
    }

    @Override
    public boolean m_6375_(final double mouseX, final double mouseY, final int button) {
        // A left click on a tab or on the scrollbar is handled first. Any button on the search box
        // focuses it, and a click anywhere else clears focus.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            for (int i = 0; i < TAB_TEXTS.length; i++) {
                if (overTab(i, mouseX, mouseY)) {
                    // Clicking the tab that is already selected only plays the sound and keeps the
                    // scroll.
                    if (tab != i) {
                        tab = i;
                        scroll = 0;
                        relayout();
                    }
                    click();
                    return true;
                }
            }
            if (overScrollbar(mouseX, mouseY)) {
                dragging = true;
                // A press jumps the thumb's centre to the mouse, and later drags follow it.
                dragTo(mouseY);
                return true;
            }
        }
        if (overSearch(mouseX, mouseY)) {
            m_7522_(search);
            // If the field does not take the click itself, it is focused directly so that typing
            // still reaches it.
            if (!search.m_6375_(mouseX, mouseY, button)) {
                search.m_93692_(true);
                search.m_94201_();
            }
            return true;
        }
        m_7522_(null);
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(final double mouseX, final double mouseY, final int button) {
        // Any button's release ends a scrollbar drag.
        dragging = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(final double mouseX, final double mouseY, final int button,
                           final double dragX, final double dragY) {
        if (dragging) {
            dragTo(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(final double mouseX, final double mouseY, final double delta) {
        // Each notch scrolls half a row.
        this.scroll = Math.max(0, Math.min(maxScroll(), scroll - delta * row() / 2.0));
        return true;
    }

    private void click() {
        f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    }

    private boolean overTab(final int i, final double mouseX, final double mouseY) {
        // Ranges include the lower edge and exclude the upper one, so neighbouring boxes never
        // both claim a pixel.
        return mouseX >= tabX[i] && mouseX < tabX[i] + tabWidth[i]
            && mouseY >= top + TABS_Y && mouseY < top + TABS_Y + TAB_HEIGHT;
    }

    private boolean overSearch(final double mouseX, final double mouseY) {
        final int x = searchX();
        // The search box is 14 pixels tall, starting 5 pixels below the panel top.
        return mouseX >= x && mouseX < x + searchWidth()
            && mouseY >= top + 5 && mouseY < top + 19;
    }

    /**
     * In flat mode, rows start 2 pixels below the list's top edge, inside the sunken box's rim,
     * and the clip starts 1 pixel below it.
     */
    private int contentTop() {
        return top + LIST_Y + (slots ? 0 : 2);
    }

    private int listTop() {
        return top + LIST_Y + (slots ? 0 : 1);
    }

    private int listBottom() {
        // The list ends 5 pixels above the panel bottom in slots mode and 7 in flat mode.
        return top + panelHeight - (slots ? 5 : 7);
    }

    /** Right edge of the list, left of the scrollbar. */
    private int listRight() {
        return left + panelWidth - 22;
    }

    private int viewHeight() {
        return listBottom() - contentTop();
    }

    /**
     * Example: with content 400 tall and a view 180 tall, the scroll can reach 220.
     */
    private int maxScroll() {
        return Math.max(0, contentHeight - viewHeight());
    }

    private int trackX() {
        return left + panelWidth - 20;
    }

    private int trackY() {
        // In slots mode the track starts one heading height lower than the list.
        return top + LIST_Y + (slots ? day() : 0);
    }

    private int trackHeight() {
        return top + panelHeight - 6 - trackY();
    }

    private boolean overScrollbar(final double mouseX, final double mouseY) {
        // The scrollbar only takes clicks when there is something to scroll.
        return maxScroll() > 0
            && mouseX >= trackX() && mouseX < trackX() + 12
            && mouseY >= trackY() && mouseY < trackY() + trackHeight();
    }

    private int thumbHeight() {
        // The thumb is the track inside its rim, scaled by the fraction of content in view, and
        // never less than 15 pixels. Example: a track of 180, a view of 170 and content of 340
        // give 90. Using at least 1 for the content avoids dividing by zero.
        final int track = trackHeight() - 2;
        return Math.max(15, track * viewHeight() / Math.max(1, contentHeight));
    }

    private void dragTo(final double mouseY) {
        // travel is how far the thumb can move; at 0 or below, the thumb fills the track.
        final int travel = (trackHeight() - 2) - thumbHeight();
        if (travel <= 0) {
            return;
        }
        // The thumb's centre follows the mouse. Example: with a thumb of 90 and a travel of 90, a
        // mouse 90 pixels below the track's inner top gives (90 - 45) / 90 = 0.5, half of
        // maxScroll.
        final double at = (mouseY - (trackY() + 1) - thumbHeight() / 2.0) / travel;
        scroll = Math.max(0, Math.min(1, at)) * maxScroll();
    }

    @Override
    public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY,
                         final float partialTick) {
        // Draw order matters. The background and panel come first, then the search box frame,
        // which the field drawn by super paints over, then the tabs, the list and the scrollbar.
        m_280273_(graphics);
        panel(graphics, left, top, panelWidth, panelHeight);
        graphics.m_280614_(f_96547_, TITLE_TEXT, left + 8, top + 8, TITLE, false);

        final int searchX = searchX();
        sunken(graphics, searchX, top + 5, searchWidth(), 14, SLOTS, SHADOW);
        magnifier(graphics, searchX + 4, top + 8);
        // The hint shows only while the field is empty and unfocused.
        if (search.m_94155_().isEmpty() && !search.m_93696_()) {
            graphics.m_280614_(f_96547_, HINT_TEXT, searchX + 15, top + 8, HINT, true);
        }

        for (int i = 0; i < TAB_TEXTS.length; i++) {
            // The selected tab is drawn sunken with white shadowed text; the others are raised and
            // tinted when the mouse is over them.
            if (i == tab) {
                sunken(graphics, tabX[i], top + TABS_Y, tabWidth[i], TAB_HEIGHT, SLOTS, SLOT_RIM);
                graphics.m_280614_(f_96547_, TAB_TEXTS[i], tabX[i] + 7, top + TABS_Y + 4, 0xFFFFFFFF, true);
            } else {
                button(graphics, tabX[i], top + TABS_Y, tabWidth[i], TAB_HEIGHT,
                    overTab(i, mouseX, mouseY) ? TAB_HOVER : INNER);
                graphics.m_280614_(f_96547_, TAB_TEXTS[i], tabX[i] + 7, top + TABS_Y + 4, TITLE, false);
            }
        }

        if (!slots) {
            // Flat mode draws one sunken box behind the whole list; its height of panelHeight - 48
            // ends it 6 pixels above the panel bottom.
            sunken(graphics, left + 8, top + LIST_Y, listRight() - (left + 8), panelHeight - 48, SLOTS, SLOT_RIM);
        }
        final Shown hovered = drawList(graphics, mouseX, mouseY);

        drawScrollbar(graphics, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // The tooltip is drawn last, over everything else.
        if (hovered != null) {
            graphics.m_280666_(f_96547_, tooltip(hovered), mouseX, mouseY);
        }
    }

    @Nullable
    private Shown drawList(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        // With an error status, or with no line passing the filter, a message replaces the list.
        if (status != GridLogs.OK || lines.isEmpty()) {
            drawMessage(graphics);
            return null;
        }
        final int listLeft = left + 8;
        // right is where right-aligned text ends, inside the slot or the box rim.
        final int right = slots ? listRight() - 7 : listRight() - 8;
        final boolean mouseInList = mouseX >= listLeft && mouseX < listRight()
            && mouseY >= listTop() && mouseY < listBottom();
        Shown hovered = null;
        // origin is where content y 0 lands on screen, with the scroll rounded to whole pixels.
        // The list area is clipped from here until the matching call before the return.
        final int origin = contentTop() - (int) Math.round(scroll);
        graphics.m_280588_(listLeft, listTop(), listRight(), listBottom());
        for (int i = 0; i < lines.size(); i++) {
            final Line line = lines.get(i);
            final int y = origin + line.y;
            // Lines wholly above the view are skipped. The loop stops at the first line below it,
            // because y only grows along the list.
            if (y + line.height < listTop()) {
                continue;
            }
            if (y > listBottom()) {
                break;
            }
            if (line.heading != null) {
                if (slots) {
                    graphics.m_280614_(f_96547_, line.heading, left + 9, y + 3, TITLE, false);
                } else {
                    graphics.m_280614_(f_96547_, line.heading.m_6881_().m_130940_(ChatFormatting.BOLD),
                        left + 14, y + 4, 0xFFFFFFFF, true);
                }
                continue;
            }
            final Shown shown = line.shown;
            // Hovering needs the mouse inside the list and within this row's slot height, so in
            // slots mode the 2-pixel gap between slots hovers nothing.
            final boolean over = mouseInList && mouseY >= y && mouseY < y + (slots ? 27 : 28);
            final int rowColour = over ? HOVER : SLOTS;
            if (over) {
                hovered = shown;
            }
            final int textTop;
            final int textLeft;
            if (slots) {
                sunken(graphics, listLeft, y, listRight() - listLeft, 27, rowColour, SLOT_RIM);
                textTop = y + 4;
                textLeft = left + 13;
            } else {
                // The flat list only highlights the hovered row.
                if (over) {
                    graphics.m_280509_(listLeft + 1, y, listRight() - 1, y + 28, HOVER);
                }
                textTop = y + 5;
                textLeft = left + 14;
            }
            face(graphics, shown.entry, textLeft, textTop, rowColour);
            final Component name = Component.m_237113_(shown.entry.name).m_130940_(ChatFormatting.BOLD);
            graphics.m_280614_(f_96547_, name, textLeft + 24, textTop, 0xFFFFFFFF, true);
            graphics.m_280056_(f_96547_, shown.at, textLeft + 24, textTop + 11, HINT, true);
            graphics.m_280614_(f_96547_, shown.amount, right - boldWidth(shown.amount), textTop,
                colour(shown.entry), true);

            // leftColumn is the right end of the wider of the name and the time. The item text is
            // cut to fit between that point and the right edge, less 13 pixels for the small icon
            // and 12 pixels of spacing.
            final int leftColumn = textLeft + 24 + Math.max(boldWidth(name), f_96547_.m_92895_(shown.at));
            final FormattedText item = fit(shown.item, right - 13 - leftColumn - 12);
            final int itemWidth = f_96547_.m_92852_(item);
            graphics.m_280649_(f_96547_, Language.m_128107_().m_5536_(item),
                right - itemWidth, textTop + 11, HINT, true);
            // The icon sits 13 pixels left of the item text, one pixel above its line.
            smallItem(graphics, shown, right - itemWidth - 13, textTop + 10);
            // A divider between the rows of the flat list, left out next to a hovered row.
            if (!slots && !over && i + 1 < lines.size() && lines.get(i + 1).shown != null
                    && (!mouseInList || mouseY < y + 28 || mouseY >= y + 56)) {
                // The rule is the row's last pixel line. It is skipped before a heading, or when
                // the mouse is on the next row, y + 28 to y + 56.
                graphics.m_280509_(textLeft + 24, y + 27, right, y + 28, RULE);
            }
        }
        // The footer under the last row, when it is in view.
        final int y = origin + contentHeight - FOOTER;
        if (y < listBottom()) {
            final int colour = slots ? TITLE : HINT;
            centred(graphics, Component.m_237110_("gui.rsaccesslog.since", when(since)), y + 7, colour);
            centred(graphics, Component.m_237115_("gui.rsaccesslog.records"), y + 17, colour);
            centred(graphics, Component.m_237110_("gui.rsaccesslog.keeps", numbers.format(max)), y + 27, colour);
        }
        graphics.m_280618_();
        return hovered;
    }

    private void drawMessage(final GuiGraphics graphics) {
        // middle is the vertical centre of the list box.
        final int middle = top + LIST_Y + (panelHeight - 48) / 2;
        final String key = switch (status) {
            case LOADING -> "gui.rsaccesslog.loading";
            case GridLogs.NO_GRID -> "gui.rsaccesslog.error.closed";
            case GridLogs.NO_LOG -> "gui.rsaccesslog.error.no_log";
            case GridLogs.NO_NETWORK -> "gui.rsaccesslog.error.no_network";
            case GridLogs.BUSY -> "gui.rsaccesslog.error.busy";
            case GridLogs.NO_PERMISSION -> "gui.rsaccesslog.error.no_permission";
            // Reaching here with status OK means no line passed: the log is empty, the search
            // matched nothing, or tab 1 or 2 has nothing of its kind. Tab 0 with entries and an
            // empty query always has lines.
            default -> entries.isEmpty() ? "gui.rsaccesslog.empty"
                : !query.isEmpty() ? "gui.rsaccesslog.no_match"
                : tab == 1 ? "gui.rsaccesslog.none_inserted" : "gui.rsaccesslog.none_extracted";
        };
        final Component message = Component.m_237115_(key);
        // An empty log says since when it has been kept; errors other than a busy log get a hint.
        final Component under = status == GridLogs.OK && entries.isEmpty()
            ? Component.m_237110_("gui.rsaccesslog.since", when(since))
            : status == LOADING || status == GridLogs.OK || status == GridLogs.BUSY
                ? null : Component.m_237115_(key + ".hint");
        final int text = slots ? TITLE : 0xFFFFFFFF;
        if (under != null) {
            centred(graphics, message, middle - 10, text);
            centred(graphics, under, middle + 4, slots ? TITLE : HINT);
        } else {
            centred(graphics, message, middle - 4, text);
        }
    }

    private void drawScrollbar(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        // The track is always drawn; the thumb only appears when there is something to scroll and
        // the status is OK.
        sunken(graphics, trackX(), trackY(), 12, trackHeight(), SLOTS, SLOT_RIM);
        final int range = maxScroll();
        if (range <= 0 || status != GridLogs.OK) {
            return;
        }
        final int thumb = thumbHeight();
        // Example: with a travel of 90 and a scroll of 110 out of 220, the thumb sits 45 pixels
        // below the track top plus its 1-pixel rim.
        final int y = trackY() + 1
            + (int) Math.round(((trackHeight() - 2) - thumb) * scroll / range);
        button(graphics, trackX() + 1, y, 10, thumb,
            dragging || overScrollbar(mouseX, mouseY) ? TAB_HOVER : INNER);
    }

    private void face(final GuiGraphics graphics, final LogEntry entry, final int x, final int y,
                      final int rowColour) {
        // An 18-pixel face, drawn with the skin stored for that player when one has arrived.
        PlayerFaceRenderer.m_280354_(graphics, Faces.of(entry.player, entry.name, skins.get(entry.player)),
            x, y, 18);
        // The face's corner pixels take the row colour, rounding it off.
        graphics.m_280509_(x, y, x + 1, y + 1, rowColour);
        graphics.m_280509_(x + 17, y, x + 18, y + 1, rowColour);
        graphics.m_280509_(x, y + 17, x + 1, y + 18, rowColour);
        graphics.m_280509_(x + 17, y + 17, x + 18, y + 18, rowColour);
    }

    /** Draws the entry's fluid, or else its item, at a smaller size. */
    private static void smallItem(final GuiGraphics graphics, final Shown shown, final int x,
                                  final int y) {
        // The transform is saved first and restored at the end. The 0.625 scale draws a 16-pixel
        // item at 10 pixels.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0);
        graphics.m_280168_().m_85841_(0.625F, 0.625F, 1.0F);
        if (shown.fluid != null && !UNDRAWABLE.contains(shown.fluid.getFluid())) {
            try {
                FluidRenderer.INSTANCE.render(graphics, 0, 0, shown.fluid);
            } catch (final RuntimeException e) {
                UNDRAWABLE.add(shown.fluid.getFluid());
                // Reset the state the failed draw may have left, then draw the item instead.
                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.disableBlend();
                graphics.m_280480_(shown.entry.stack(), 0, 0);
            }
        } else {
            graphics.m_280480_(shown.entry.stack(), 0, 0);
        }
        graphics.m_280168_().m_85849_();
    }

    /**
     * Always three lines: what happened, when it happened, and how.
     */
    private List<Component> tooltip(final Shown shown) {
        final LogEntry entry = shown.entry;
        final List<Component> tooltip = new ArrayList<>(3);
        final Component who = Component.m_237113_(entry.name).m_130940_(ChatFormatting.WHITE);
        if (entry.source.aboutTheLog()) {
            tooltip.add(Component.m_237110_(switch (entry.source) {
                case CUT_OFF -> "gui.rsaccesslog.entry.cut_off";
                case BROKE -> "gui.rsaccesslog.entry.broke";
                default -> "gui.rsaccesslog.entry.connected";
            }, who));
        } else if (entry.source.aboutStorage()) {
            // The store's name takes the stack's style modifier, which colours the storage item's
            // name.
            final Component store = entry.stack().m_41786_().m_6881_()
                .m_130938_(entry.stack().m_41791_().getStyleModifier());
            tooltip.add(switch (entry.source) {
                case DISK_IN -> Component.m_237110_("gui.rsaccesslog.entry.disk_in", who, store);
                case DISK_OUT -> Component.m_237110_("gui.rsaccesslog.entry.disk_out", who, store);
                case DRIVE_BROKEN -> Component.m_237110_("gui.rsaccesslog.entry.drive_broken", who, disks(entry.actions));
                case STORAGE_PLACED -> Component.m_237110_("gui.rsaccesslog.entry.storage_placed", who, store);
                case STORE_CUT_OFF -> Component.m_237110_("gui.rsaccesslog.entry.store_cut_off", who, store);
                case STORE_CONNECTED -> Component.m_237110_("gui.rsaccesslog.entry.store_connected", who, store);
                case STORE_MOVED -> Component.m_237110_("gui.rsaccesslog.entry.store_moved", who, store);
                default -> Component.m_237110_("gui.rsaccesslog.entry.storage_broken", who, store);
            });
        } else if (entry.fluid != null) {
            final Component amount = buckets(entry.millibuckets).m_6881_()
                .m_130940_(entry.inserted ? ChatFormatting.GREEN : ChatFormatting.RED);
            tooltip.add(Component.m_237110_(
                entry.inserted ? "gui.rsaccesslog.entry.inserted_fluid" : "gui.rsaccesslog.entry.extracted_fluid",
                who, amount, shown.item));
        } else {
            final Component amount = Component.m_237113_(numbers.format(entry.amount))
                .m_130940_(entry.inserted ? ChatFormatting.GREEN : ChatFormatting.RED);
            final Component item = shown.item.m_6881_().m_130938_(entry.stack().m_41791_().getStyleModifier());
            tooltip.add(Component.m_237110_(switch (entry.source) {
                // A crafted entry uses the used key, whether it was inserted or extracted.
                case CRAFTED -> "gui.rsaccesslog.entry.used";
                default -> entry.inserted ? "gui.rsaccesslog.entry.inserted" : "gui.rsaccesslog.entry.extracted";
            }, who, amount, item));
        }

        final LocalDateTime first = LocalDateTime.ofInstant(Instant.ofEpochMilli(entry.first), zone);
        final Component day = relativeDay(shown.day, LocalDate.now(zone));
        final String firstAt = time.format(first);
        // A time range only when the first time differs from the last and falls on the same day.
        tooltip.add((!firstAt.equals(shown.at) && first.toLocalDate().equals(shown.day)
            ? Component.m_237110_("gui.rsaccesslog.entry.when_range", day, date(shown.day), firstAt, shown.at)
            : Component.m_237110_("gui.rsaccesslog.entry.when", day, date(shown.day), shown.at))
            .m_130940_(ChatFormatting.GRAY));
        tooltip.add(how(entry).m_130940_(ChatFormatting.GRAY));
        return tooltip;
    }

    private Component relativeDay(final LocalDate day, final LocalDate today) {
        // Gives today, yesterday, or else the weekday name; callers add the full date when they
        // need it.
        if (day.equals(today)) {
            return Component.m_237115_("gui.rsaccesslog.today");
        }
        if (day.equals(today.minusDays(1))) {
            return Component.m_237115_("gui.rsaccesslog.yesterday");
        }
        return Component.m_237113_(weekday.format(day));
    }

    /** The tooltip line saying how and where the entry came about. */
    private MutableComponent how(final LogEntry entry) {
        if (entry.source.aboutTheLog()) {
            final Component block = entry.stack().m_41786_();
            return switch (entry.source) {
                case CUT_OFF -> Component.m_237110_("gui.rsaccesslog.entry.by_breaking_at", block, place(entry.at));
                case CONNECTED -> Component.m_237110_("gui.rsaccesslog.entry.by_placing_at", block, place(entry.at));
                default -> Component.m_237110_("gui.rsaccesslog.event.at", place(entry.at));
            };
        }
        // by is '?' when the entry has no result.
        final Component by = entry.result == null ? Component.m_237113_("?") : entry.result.m_41466_();
        if (entry.source.aboutStorage()) {
            return switch (entry.source) {
                case STORE_CUT_OFF -> Component.m_237110_(
                    "gui.rsaccesslog.entry.store_by_breaking", by, place(entry.at), contents(entry));
                case STORE_CONNECTED, STORE_MOVED -> Component.m_237110_(
                    "gui.rsaccesslog.entry.store_by_placing", by, place(entry.at), contents(entry));
                default -> Component.m_237110_(switch (entry.source) {
                    case DISK_IN, DISK_OUT -> "gui.rsaccesslog.entry.on_disk";
                    case DRIVE_BROKEN -> "gui.rsaccesslog.entry.on_disks";
                    default -> "gui.rsaccesslog.entry.in_block";
                }, contents(entry), place(entry.at));
            };
        }
        if (entry.source == Source.GRID_BROKEN) {
            return Component.m_237110_("gui.rsaccesslog.entry.grid_broken", place(entry.at));
        }
        if (entry.source == Source.GRID_CUT_OFF || entry.source == Source.GRID_CONNECTED
                || entry.source == Source.GRID_MOVED) {
            return Component.m_237110_(switch (entry.source) {
                case GRID_CUT_OFF -> "gui.rsaccesslog.entry.grid_cut_off";
                case GRID_MOVED -> "gui.rsaccesslog.entry.grid_moved";
                default -> "gui.rsaccesslog.entry.grid_connected";
            }, by, place(entry.at));
        }
        if (entry.source == Source.CRAFTED) {
            // A count above one adds the number of actions and the time spanned from first to
            // last.
            return entry.actions <= 1
                ? Component.m_237110_("gui.rsaccesslog.entry.crafted", by)
                : Component.m_237110_("gui.rsaccesslog.entry.crafted_many", by,
                    numbers.format(entry.actions), duration(entry.last - entry.first));
        }
        final String key = switch (entry.source) {
            case CRAFTING -> "gui.rsaccesslog.entry.crafting";
            case MONITOR -> "gui.rsaccesslog.entry.monitor";
            case CARRIED -> "gui.rsaccesslog.entry.carried";
            default -> "gui.rsaccesslog.entry.grid";
        };
        // The _many key takes the action count and the duration, while a single action uses the
        // bare key.
        return entry.actions <= 1
            ? Component.m_237115_(key)
            : Component.m_237110_(key + "_many",
                numbers.format(entry.actions), duration(entry.last - entry.first));
    }

    /** Gold for a cut-off log, green for gains and connections, red for losses and breaks. */
    private static int colour(final LogEntry entry) {
        return switch (entry.source) {
            case CUT_OFF -> EVENT;
            case CONNECTED -> INSERT;
            case BROKE -> EXTRACT;
            default -> entry.inserted ? INSERT : EXTRACT;
        };
    }

    private Component items(final long count) {
        // Zero gives the nothing text and 1 takes the singular key; any other count, such as 64,
        // is formatted with grouping, like 1,024 in English.
        if (count == 0) {
            return Component.m_237115_("gui.rsaccesslog.nothing");
        }
        return Component.m_237110_(
            count == 1 ? "gui.rsaccesslog.item" : "gui.rsaccesslog.items",
            numbers.format(count));
    }

    private Component buckets(final long millibuckets) {
        // Exactly 1000 millibuckets takes the singular key. 1500 gives 1.5 buckets and 250 gives
        // 0.25.
        return Component.m_237110_(
            millibuckets == 1000 ? "gui.rsaccesslog.bucket" : "gui.rsaccesslog.buckets",
            bucketNumbers.format(millibuckets / 1000.0));
    }

    private Component contents(final LogEntry entry) {
        // Returns items only, buckets only, or both joined. When both counts are zero, the result
        // is the nothing text.
        if (entry.millibuckets == 0) {
            return items(entry.amount);
        }
        if (entry.amount == 0) {
            return buckets(entry.millibuckets);
        }
        return Component.m_237110_("gui.rsaccesslog.and",
            items(entry.amount), buckets(entry.millibuckets));
    }

    private Component emptyDisks(final int count) {
        return Component.m_237110_(
            count == 1 ? "gui.rsaccesslog.empty_disk" : "gui.rsaccesslog.empty_disks",
            numbers.format(count));
    }

    private Component disks(final int count) {
        return Component.m_237110_(
            count == 1 ? "gui.rsaccesslog.disk" : "gui.rsaccesslog.disks",
            numbers.format(count));
    }

    /** Block coordinates, or "?" when unknown. */
    private static String place(@Nullable final BlockPos at) {
        return at == null ? "?" : at.m_123341_() + ", " + at.m_123342_() + ", " + at.m_123343_();
    }

    private Component duration(final long millis) {
        // The time is rounded to seconds. Under half a second gives the under-a-second text, up to
        // 119 seconds are counted, under two hours show rounded minutes, and anything longer shows
        // hours. Example: 150000 ms is 150 s, and 2.5 minutes rounds to 3.
        final long seconds = Math.round(millis / 1000.0);
        if (seconds < 1) {
            return Component.m_237115_("gui.rsaccesslog.under_a_second");
        }
        if (seconds < 120) {
            return Component.m_237110_(
                seconds == 1 ? "gui.rsaccesslog.second" : "gui.rsaccesslog.seconds", seconds);
        }
        if (seconds < 7200) {
            return Component.m_237110_("gui.rsaccesslog.minutes", Math.round(seconds / 60.0));
        }
        return Component.m_237110_("gui.rsaccesslog.hours", Math.round(seconds / 3600.0));
    }

    private String when(final long millis) {
        // Date and time in the system zone, used for the since text.
        final LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone);
        return date(at.toLocalDate()) + ", " + time.format(at);
    }

    private String date(final LocalDate day) {
        // The month name, the day with its ordinal and the year, each part separated by a space.
        return month.format(day) + " " + ordinal(day.getDayOfMonth()) + " " + day.getYear();
    }

    /** A day of the month with its English ordinal suffix. */
    private static String ordinal(final int day) {
        // 11 to 13 take th, giving 11th, 12th and 13th. Every other day goes by its last digit,
        // giving 21st, 22nd, 23rd and 24th.
        final int lastTwo = day % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return day + "th";
        }
        final String suffix = switch (day % 10) {
            case 1 -> "st";
            case 2 -> "nd";
            case 3 -> "rd";
            default -> "th";
        };
        return day + suffix;
    }

    private void centred(final GuiGraphics graphics, final Component text, final int y,
                         final int colour) {
        // Shadow is drawn for every colour except TITLE, the dark text on grey.
        graphics.m_280614_(f_96547_, text, left + (panelWidth - f_96547_.m_92852_(text)) / 2, y,
            colour, colour != TITLE);
    }

    private int boldWidth(final Component text) {
        // Measured as bold, because the name and the amount are drawn bold and their plain width
        // would come out short.
        return (int) Math.ceil(f_96547_.m_92865_().m_92384_(
            text.m_6881_().m_130940_(ChatFormatting.BOLD)));
    }

    private FormattedText fit(final Component text, final int room) {
        // Example: if "..." measures 9 pixels, a room of 100 keeps the first 91 pixels of text and
        // adds "..." after them. Text that already fits is returned as it is.
        if (f_96547_.m_92852_(text) <= room) {
            return text;
        }
        final FormattedText cut = f_96547_.m_92854_(text, Math.max(0, room - f_96547_.m_92895_("...")));
        return FormattedText.m_130773_(cut, FormattedText.m_130775_("..."));
    }

    private void magnifier(final GuiGraphics graphics, final int x, final int y) {
        for (int row = 0; row < MAGNIFIER.length; row++) {
            for (int column = 0; column < MAGNIFIER[row].length(); column++) {
                if (MAGNIFIER[row].charAt(column) != '#') {
                    continue;
                }
                graphics.m_280509_(x + column, y + row, x + column + 1, y + row + 1, HINT);
            }
        }
    }

    /** The raised grey panel behind the whole screen. */
    private static void panel(final GuiGraphics graphics, final int x, final int y, final int w, final int h) {
        // The first two fills make a black shape with its corners cut. The grey face goes over it,
        // then a white highlight 2 pixels thick on the top and left, then a shadow 2 pixels thick
        // on the bottom and right.
        graphics.m_280509_(x + 1, y, x + w - 1, y + h, BACKGROUND);
        graphics.m_280509_(x, y + 1, x + w, y + h - 1, BACKGROUND);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, INNER);
        graphics.m_280509_(x + 1, y + 1, x + w - 2, y + 3, PANEL);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + h - 2, PANEL);
        graphics.m_280509_(x + 3, y + h - 3, x + w - 1, y + h - 1, SHADOW);
        graphics.m_280509_(x + w - 3, y + 3, x + w - 1, y + h - 1, SHADOW);
    }

    /** A raised button: the unselected tabs and the scrollbar thumb. */
    private static void button(final GuiGraphics graphics, final int x, final int y, final int w,
                               final int h, final int fill) {
        // A black outline, the fill, then a 1-pixel white highlight on the top and left and a
        // 1-pixel shadow on the bottom and right.
        graphics.m_280509_(x, y, x + w, y + h, BACKGROUND);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, fill);
        graphics.m_280509_(x + 1, y + 1, x + w - 2, y + 2, PANEL);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + h - 2, PANEL);
        graphics.m_280509_(x + 2, y + h - 2, x + w - 1, y + h - 1, SHADOW);
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 1, SHADOW);
    }

    /** A sunken box: slots, the search field, the selected tab and the scrollbar track. */
    private static void sunken(final GuiGraphics graphics, final int x, final int y, final int w,
                               final int h, final int fill, final int edge) {
        // The white base is covered by the edge colour on all but its right column and bottom row,
        // and the fill then goes 1 pixel inside. This leaves a dark edge at the top left and a
        // light one at the bottom right.
        graphics.m_280509_(x, y, x + w, y + h, PANEL);
        graphics.m_280509_(x, y, x + w - 1, y + h - 1, edge);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, fill);
    }
}
