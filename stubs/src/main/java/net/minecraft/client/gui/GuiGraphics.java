// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics (only what RS Access Log uses).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The GUI painter. There is no GPU here: it paints into a headless ARGB {@link BufferedImage}
 * (fills, plain rectangles for textures and items, text with a small monospaced font) and keeps
 * what was drawn, so a test can read it: {@link #texts()} (every drawn text with its position and
 * colour, tooltip lines included), {@link #items()}, {@link #blits()} and {@link #tooltips()}.
 * Positions are after the pose (translation and scale) is applied.
 */
public class GuiGraphics {
    /** One drawn text. {@code visible} is false when the scissor or the image edge hides all of it. */
    public record DrawnText(String text, int x, int y, int colour, boolean shadow, boolean visible,
                            List<Run> runs) {
        @Override
        public String toString() {
            return "\"" + text + "\" at " + x + "," + y + String.format(" #%08X", colour);
        }
    }

    /** A piece of a drawn text in one style; {@code colour} is the ARGB it was painted in. */
    public record Run(String text, Style style, int colour) {
    }

    /** A drawn item icon (a copy of the stack) with its top-left corner and size in pixels. */
    public record DrawnItem(ItemStack stack, int x, int y, int size) {
    }

    /** A drawn texture region, painted as a plain rectangle. */
    public record Blit(ResourceLocation texture, int x, int y, int width, int height) {
    }

    /** A drawn tooltip: its lines, and the top-left corner of its box. */
    public record Tooltip(List<String> lines, int x, int y) {
    }

    private static final int ITEM_SIZE = 16;

    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<DrawnItem> items = new ArrayList<>();
    private final List<Blit> blits = new ArrayList<>();
    private final List<Tooltip> tooltips = new ArrayList<>();

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    /** A painter over a new transparent image of the GUI's size. */
    public GuiGraphics(int width, int height) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public BufferedImage image() {
        return image;
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public List<DrawnText> texts() {
        return Collections.unmodifiableList(texts);
    }

    public List<DrawnItem> items() {
        return Collections.unmodifiableList(items);
    }

    public List<Blit> blits() {
        return Collections.unmodifiableList(blits);
    }

    public List<Tooltip> tooltips() {
        return Collections.unmodifiableList(tooltips);
    }

    /** The pose stack. */
    public PoseStack m_280168_() {
        return pose;
    }

    // ---- rectangles ----

    /** Fill a rectangle (corners in either order) with an ARGB colour, blended over what is there. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        Rectangle r = transformed(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
        paint(r, argb);
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        m_280509_(x1, y1, x2, y2, argb);
    }

    /** A vertical gradient, painted as its average colour. */
    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        m_280509_(x1, y1, x2, y2, average(top, bottom));
    }

    /** Draw a texture region; here a plain rectangle in a colour taken from the texture's name. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        Rectangle r = transformed(x, y, x + width, y + height);
        blits.add(new Blit(texture, r.x, r.y, r.width, r.height));
        paint(r, 0xFF000000 | (texture.toString().hashCode() & 0xFFFFFF));
    }

    /** Draw an item icon: a square in a colour taken from the item's id; the stack is kept. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        Rectangle r = transformed(x, y, x + ITEM_SIZE, y + ITEM_SIZE);
        items.add(new DrawnItem(stack.m_41777_(), r.x, r.y, r.width));
        ResourceLocation id = BuiltInRegistries.f_257033_.getKey(stack.m_41720_());
        int colour = 0xFF000000 | ((id == null ? 0 : id.toString().hashCode()) & 0xFFFFFF);
        paint(new Rectangle(r.x + 1, r.y + 1, Math.max(1, r.width - 2), Math.max(1, r.height - 2)), colour);
    }

    // ---- scissor ----

    /** Push a clip rectangle (screen coordinates), within the current one. */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        Rectangle current = scissors.peekLast();
        if (current != null) {
            r = r.intersection(current);
            if (r.width < 0 || r.height < 0) {
                r = new Rectangle(r.x, r.y, 0, 0);
            }
        }
        scissors.addLast(r);
        g.setClip(r);
    }

    /** Pop the clip rectangle. */
    public void m_280618_() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        scissors.removeLast();
        Rectangle current = scissors.peekLast();
        g.setClip(current);
    }

    // ---- text ----

    /** Draw a string (legacy codes applied); returns the x after it. */
    public int m_280056_(Font font, @Nullable String text, int x, int y, int colour, boolean shadow) {
        if (text == null) {
            return 0;
        }
        return draw(font, FormattedCharSequence.formatted(text, Style.EMPTY), x, y, colour, shadow);
    }

    /** Draw a component; returns the x after it. */
    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        return draw(font, Language.m_128107_().m_5536_(text), x, y, colour, shadow);
    }

    /** Draw a char sequence; returns the x after it. */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int colour, boolean shadow) {
        return draw(font, text, x, y, colour, shadow);
    }

    public int drawString(Font font, String text, int x, int y, int colour) {
        return m_280056_(font, text, x, y, colour, true);
    }

    public void drawCenteredString(Font font, Component text, int centreX, int y, int colour) {
        m_280614_(font, text, centreX - font.m_92852_(text) / 2, y, colour, true);
    }

    /** Draw a tooltip box near the mouse, with its lines (kept as texts too). */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        if (lines.isEmpty()) {
            return;
        }
        int width = 0;
        for (Component line : lines) {
            width = Math.max(width, font.m_92852_(line));
        }
        int height = lines.size() == 1 ? 8 : 10 * lines.size();
        int x = mouseX + 12;
        int y = mouseY - 12;
        if (x + width > guiWidth()) {
            x = Math.max(4, x - 28 - width);
        }
        if (y + height + 6 > guiHeight()) {
            y = guiHeight() - height - 6;
        }
        y = Math.max(4, y);
        Deque<Rectangle> saved = new ArrayDeque<>(scissors);
        scissors.clear();
        g.setClip(null);
        m_280509_(x - 3, y - 4, x + width + 3, y + height + 4, 0xF0100010);
        m_280509_(x - 3, y - 3, x + width + 3, y - 2, 0x505000FF);
        m_280509_(x - 3, y + height + 2, x + width + 3, y + height + 3, 0x5028007F);
        List<String> plain = new ArrayList<>();
        int lineY = y;
        for (int i = 0; i < lines.size(); i++) {
            Component line = lines.get(i);
            plain.add(line.getString());
            m_280614_(font, line, x, lineY, 0xFFFFFFFF, true);
            lineY += 10 + (i == 0 ? 2 : 0);
        }
        tooltips.add(new Tooltip(List.copyOf(plain), x, y));
        scissors.addAll(saved);
        g.setClip(scissors.peekLast());
    }

    private int draw(Font font, FormattedCharSequence text, int x, int y, int colour, boolean shadow) {
        int base = (colour & 0xFC000000) == 0 ? colour | 0xFF000000 : colour;
        List<Run> runs = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        StringBuilder run = new StringBuilder();
        Style[] runStyle = {null};
        int[] width = {0};
        PoseStack.Pose p = pose.last();
        text.accept((index, style, cp) -> {
            if (runStyle[0] != null && !runStyle[0].equals(style)) {
                runs.add(new Run(run.toString(), runStyle[0], colourOf(runStyle[0], base)));
                run.setLength(0);
            }
            runStyle[0] = style;
            run.appendCodePoint(cp);
            all.appendCodePoint(cp);
            int w = Font.CHAR_WIDTH + (style.isBold() ? 1 : 0);
            paintChar(cp, p.x(x + width[0]), p.y(y), p.scaleX, p.scaleY, colourOf(style, base), style.isBold(),
                shadow);
            width[0] += w;
            return true;
        });
        if (runStyle[0] != null) {
            runs.add(new Run(run.toString(), runStyle[0], colourOf(runStyle[0], base)));
        }
        Rectangle area = transformed(x, y, x + width[0], y + font.lineHeight);
        Rectangle visibleArea = new Rectangle(0, 0, image.getWidth(), image.getHeight());
        Rectangle clip = scissors.peekLast();
        if (clip != null) {
            visibleArea = visibleArea.intersection(clip);
        }
        boolean visible = all.length() > 0 && visibleArea.intersects(area);
        texts.add(new DrawnText(all.toString(), area.x, area.y, base, shadow, visible, List.copyOf(runs)));
        return x + width[0] + (shadow ? 1 : 0);
    }

    private static int colourOf(Style style, int base) {
        TextColor c = style.getColor();
        return c == null ? base : (base & 0xFF000000) | c.getValue();
    }

    // ---- painting ----

    private static java.awt.Font awtFont;
    private static boolean noAwtFont;

    private void paintChar(int cp, float x, float y, float sx, float sy, int argb, boolean bold, boolean shadow) {
        if (Character.isWhitespace(cp)) {
            return;
        }
        if (shadow) {
            int dim = (argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2);
            glyph(cp, x + sx, y + sy, sx, sy, dim, bold);
        }
        glyph(cp, x, y, sx, sy, argb, bold);
    }

    private void glyph(int cp, float x, float y, float sx, float sy, int argb, boolean bold) {
        java.awt.Font font = font();
        g.setColor(new Color(argb, true));
        for (int pass = 0; pass < (bold ? 2 : 1); pass++) {
            float px = x + pass * sx;
            if (font != null) {
                g.setFont(font.deriveFont(8f * sy));
                g.drawString(new String(Character.toChars(cp)), px, y + 7 * sy);
            } else {
                g.fillRect(Math.round(px), Math.round(y + sy), Math.max(1, Math.round(5 * sx)),
                    Math.max(1, Math.round(7 * sy)));
            }
        }
    }

    private static synchronized java.awt.Font font() {
        if (awtFont == null && !noAwtFont) {
            try {
                awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
                BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
                probe.createGraphics().getFontMetrics(awtFont);
            } catch (Throwable e) {
                // No fonts in this environment: characters are painted as blocks.
                awtFont = null;
                noAwtFont = true;
            }
        }
        return awtFont;
    }

    private Rectangle transformed(int x1, int y1, int x2, int y2) {
        PoseStack.Pose p = pose.last();
        int ax = Math.round(p.x(x1));
        int ay = Math.round(p.y(y1));
        int bx = Math.round(p.x(x2));
        int by = Math.round(p.y(y2));
        return new Rectangle(Math.min(ax, bx), Math.min(ay, by), Math.abs(bx - ax), Math.abs(by - ay));
    }

    private void paint(Rectangle r, int argb) {
        if (r.width <= 0 || r.height <= 0 || (argb >>> 24) == 0) {
            return;
        }
        g.setColor(new Color(argb, true));
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    private static int average(int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int c = (((a >>> shift) & 0xFF) + ((b >>> shift) & 0xFF)) / 2;
            out |= c << shift;
        }
        return out;
    }
}
