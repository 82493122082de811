// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics (only what RS Access Log uses).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Paints into a headless ARGB image: fills, textures and items as plain rectangles, text in a small
 * monospaced font. Each drawn text that is not wholly hidden (by the scissor or the image's edge)
 * is kept in {@link #texts()}, tooltip lines included, at its position after the pose.
 */
public class GuiGraphics {
    public record DrawnText(String text, int x, int y, int colour) {
    }

    @Nullable
    private static final java.awt.Font AWT_FONT = awtFont();

    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<DrawnText> texts = new ArrayList<>();

    /**
     * Built from a size alone and painting into an image, unlike Minecraft's GuiGraphics, which
     * takes the client and a buffer source and draws through the renderer.
     */
    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public BufferedImage image() { return image; }

    public List<DrawnText> texts() { return texts; }

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fill(rect(x1, y1, x2, y2));
    }

    /**
     * Paints a solid square coloured from the texture name's hash; Minecraft draws the texture
     * region.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        m_280509_(x, y, x + width, y + height, 0xFF000000 | texture.toString().hashCode());
    }

    /**
     * An item shows as a square coloured from its registry name's hash, not as its model.
     */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            m_280509_(x + 1, y + 1, x + 15, y + 15,
                0xFF000000 | String.valueOf(BuiltInRegistries.f_257033_.getKey(stack.m_41720_())).hashCode());
        }
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(x1, y1, x2 - x1, y2 - y1);
        scissors.push(scissors.isEmpty() ? r : r.intersection(scissors.peek()));
        g.setClip(scissors.peek());
    }

    public void m_280618_() {
        scissors.pop();
        g.setClip(scissors.peek());
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        return m_280649_(font, FormattedCharSequence.of(FormattedText.m_130775_(text)), x, y, colour, shadow);
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        return m_280649_(font, Language.m_128107_().m_5536_(text), x, y, colour, shadow);
    }

    /** Draws the text (a colour with no alpha is opaque); returns the x after it. */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int colour, boolean shadow) {
        int argb = (colour & 0xFC000000) == 0 ? colour | 0xFF000000 : colour;
        StringBuilder all = new StringBuilder();
        int[] at = {x};
        text.accept((style, c) -> {
            int rgb = style.getColor() == null ? argb : argb & 0xFF000000 | style.getColor();
            if (shadow) {
                glyph(c, at[0] + 1, y + 1, rgb & 0xFF000000 | (rgb & 0xFCFCFC) >> 2, style.isBold());
            }
            glyph(c, at[0], y, rgb, style.isBold());
            all.append(c);
            at[0] += Font.charWidth(style);
        });
        Rectangle area = rect(x, y, at[0], y + font.lineHeight);
        Rectangle view = new Rectangle(image.getWidth(), image.getHeight());
        if (!all.isEmpty() && (scissors.isEmpty() ? view : view.intersection(scissors.peek())).intersects(area)) {
            texts.add(new DrawnText(all.toString(), area.x, area.y, argb));
        }
        return at[0] + (shadow ? 1 : 0);
    }

    /**
     * The background is one flat fill, without the gradient border Minecraft draws around a
     * tooltip.
     */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        int width = 0;
        for (Component line : lines) {
            width = Math.max(width, font.m_92852_(line));
        }
        int height = lines.size() == 1 ? 8 : 10 * lines.size();
        int x = mouseX + 12 + width > image.getWidth() ? Math.max(4, mouseX - 16 - width) : mouseX + 12;
        int y = Math.max(4, Math.min(mouseY - 12, image.getHeight() - height - 6));
        m_280509_(x - 3, y - 4, x + width + 3, y + height + 4, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            m_280614_(font, lines.get(i), x, y + i * 10 + (i > 0 ? 2 : 0), 0xFFFFFFFF, true);
        }
    }

    /**
     * Characters come from an AWT monospaced font, or 5 x 7 blocks when none loads, not
     * Minecraft's glyphs.
     */
    private void glyph(char c, float x, float y, int argb, boolean bold) {
        PoseStack.Pose p = pose.last();
        g.setColor(new Color(argb, true));
        for (int i = bold ? 1 : 0; i >= 0 && !Character.isWhitespace(c); i--) {
            float px = p.x() + (x + i) * p.scaleX();
            float py = p.y() + y * p.scaleY();
            if (AWT_FONT == null) {
                g.fillRect(Math.round(px), Math.round(py + p.scaleY()), Math.round(5 * p.scaleX()),
                    Math.round(7 * p.scaleY()));
            } else {
                g.setFont(AWT_FONT.deriveFont(8 * p.scaleY()));
                g.drawString(String.valueOf(c), px, py + 7 * p.scaleY());
            }
        }
    }

    private Rectangle rect(int x1, int y1, int x2, int y2) {
        PoseStack.Pose p = pose.last();
        Rectangle r = new Rectangle(new Point(Math.round(p.x() + x1 * p.scaleX()),
            Math.round(p.y() + y1 * p.scaleY())));
        r.add(Math.round(p.x() + x2 * p.scaleX()), Math.round(p.y() + y2 * p.scaleY()));
        return r;
    }

    @Nullable
    private static java.awt.Font awtFont() {
        System.setProperty("java.awt.headless", "true");
        try {
            java.awt.Font font = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
            return font;
        } catch (Throwable e) {
            // No fonts on this machine: characters are painted as blocks.
            return null;
        }
    }
}
