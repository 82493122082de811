// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font (only what RS Access Log uses).
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/**
 * The GUI font, measured plainly: every character is {@link #CHAR_WIDTH} pixels wide (one more when
 * bold), lines are {@link #lineHeight} high. Drawing is {@link GuiGraphics}'s.
 */
public class Font {
    public static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    private final StringSplitter splitter = new StringSplitter((cp, style) -> CHAR_WIDTH + (style.isBold() ? 1 : 0));

    /** Width of a string (section-sign codes take no room). */
    public int m_92895_(String text) {
        return text == null ? 0 : (int) Math.ceil(splitter.stringWidth(text));
    }

    /** Width of a styled text. */
    public int m_92852_(FormattedText text) {
        return (int) Math.ceil(splitter.m_92384_(text));
    }

    public int width(FormattedCharSequence text) {
        return (int) Math.ceil(splitter.stringWidth(text));
    }

    /** The start of {@code text} that fits in {@code maxWidth}. */
    public FormattedText m_92854_(FormattedText text, int maxWidth) {
        return splitter.headByWidth(text, maxWidth, Style.EMPTY);
    }

    public StringSplitter m_92865_() {
        return splitter;
    }

    public boolean isBidirectional() {
        return Language.m_128107_().isDefaultRightToLeft();
    }
}
