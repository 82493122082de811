// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font (only what RS Access Log uses).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Measured plainly: every character is 6 pixels wide (7 when bold); section-sign codes take no room. */
public class Font {
    public static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    private final StringSplitter splitter = new StringSplitter();

    public static int charWidth(Style style) { return CHAR_WIDTH + (style.isBold() ? 1 : 0); }

    public int m_92895_(String text) { return m_92852_(FormattedText.m_130775_(text)); }

    public int m_92852_(FormattedText text) { return (int) splitter.m_92384_(text); }

    /** The start of {@code text} that fits in {@code maxWidth}, each character keeping its style. */
    public FormattedText m_92854_(FormattedText text, int maxWidth) {
        List<FormattedText> parts = new ArrayList<>();
        int[] used = {0};
        FormattedCharSequence.of(text).accept((style, c) -> {
            used[0] += charWidth(style);
            if (used[0] <= maxWidth) {
                parts.add((sink, parent) -> sink.accept(style, c.toString()));
            }
        });
        return FormattedText.m_130773_(parts.toArray(FormattedText[]::new));
    }

    public StringSplitter m_92865_() { return splitter; }
}
