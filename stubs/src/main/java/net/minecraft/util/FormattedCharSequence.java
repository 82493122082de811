// Stand-in for Minecraft 1.20.1's net.minecraft.util.FormattedCharSequence (only what RS Access Log uses).
package net.minecraft.util;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/**
 * Text ready to draw: styled code points in visual order. The real game hands them to a
 * {@code net.minecraft.util.FormattedCharSink}; here the sink is the nested {@link Sink}.
 */
@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = sink -> true;

    /** Feed each code point to the sink; false if the sink stopped early. */
    boolean accept(Sink sink);

    /** Takes one styled code point; returns false to stop. */
    @FunctionalInterface
    interface Sink {
        boolean accept(int index, Style style, int codePoint);
    }

    /** Each code point of {@code text} with {@code style}. */
    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!sink.accept(i, style, cp)) {
                    return false;
                }
                i += Character.charCount(cp);
            }
            return true;
        };
    }

    /**
     * The code points of {@code text}, with legacy section-sign codes applied to the style and
     * left out (as the game's font does with them).
     */
    static FormattedCharSequence formatted(String text, Style base) {
        return sink -> {
            Style style = base;
            for (int i = 0; i < text.length(); ) {
                char c = text.charAt(i);
                if (c == ChatFormatting.PREFIX_CODE) {
                    if (i + 1 >= text.length()) {
                        break;
                    }
                    ChatFormatting f = ChatFormatting.getByCode(text.charAt(i + 1));
                    if (f != null) {
                        style = f == ChatFormatting.RESET ? base : style.applyLegacyFormat(f);
                    }
                    i += 2;
                    continue;
                }
                int cp = text.codePointAt(i);
                if (!sink.accept(i, style, cp)) {
                    return false;
                }
                i += Character.charCount(cp);
            }
            return true;
        };
    }

    /** The styled pieces of {@code text}, legacy codes applied, one after another. */
    static FormattedCharSequence of(FormattedText text) {
        return sink -> text.visit((style, piece) -> formatted(piece, style).accept(sink)
            ? Optional.empty() : FormattedText.STOP_ITERATION, Style.EMPTY).isEmpty();
    }

    static FormattedCharSequence composite(List<FormattedCharSequence> parts) {
        return sink -> {
            for (FormattedCharSequence part : parts) {
                if (!part.accept(sink)) {
                    return false;
                }
            }
            return true;
        };
    }
}
