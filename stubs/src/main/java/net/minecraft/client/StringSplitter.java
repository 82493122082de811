// Stand-in for Minecraft 1.20.1's net.minecraft.client.StringSplitter (only what RS Access Log uses).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Measures and cuts text by width; legacy section-sign codes take no room and change the style. */
public class StringSplitter {
    private final WidthProvider widthProvider;

    public StringSplitter(WidthProvider widthProvider) {
        this.widthProvider = widthProvider;
    }

    /** Width of a styled text. */
    public float m_92384_(FormattedText text) {
        return stringWidth(FormattedCharSequence.of(text));
    }

    public float stringWidth(String text) {
        return stringWidth(FormattedCharSequence.formatted(text, Style.EMPTY));
    }

    public float stringWidth(FormattedCharSequence text) {
        float[] width = {0};
        text.accept((index, style, cp) -> {
            width[0] += widthProvider.getWidth(cp, style);
            return true;
        });
        return width[0];
    }

    /** The longest start of {@code text} no wider than {@code maxWidth}, keeping each piece's style. */
    public FormattedText headByWidth(FormattedText text, int maxWidth, Style base) {
        List<FormattedText> parts = new ArrayList<>();
        float[] used = {0};
        text.visit((style, piece) -> {
            Style current = style;
            int i = 0;
            while (i < piece.length()) {
                char c = piece.charAt(i);
                if (c == ChatFormatting.PREFIX_CODE && i + 1 < piece.length()) {
                    ChatFormatting f = ChatFormatting.getByCode(piece.charAt(i + 1));
                    if (f != null) {
                        current = f == ChatFormatting.RESET ? style : current.applyLegacyFormat(f);
                    }
                    i += 2;
                    continue;
                }
                int cp = piece.codePointAt(i);
                float w = widthProvider.getWidth(cp, current);
                if (used[0] + w > maxWidth) {
                    if (i > 0) {
                        parts.add(FormattedText.of(piece.substring(0, i), style));
                    }
                    return FormattedText.STOP_ITERATION;
                }
                used[0] += w;
                i += Character.charCount(cp);
            }
            if (!piece.isEmpty()) {
                parts.add(FormattedText.of(piece, style));
            }
            return Optional.empty();
        }, base);
        return FormattedText.composite(parts);
    }

    /** Width of one code point in a style. */
    @FunctionalInterface
    public interface WidthProvider {
        float getWidth(int codePoint, Style style);
    }
}
