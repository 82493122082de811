// Stand-in for Minecraft 1.20.1's net.minecraft.util.FormattedCharSequence (only what RS Access Log uses).
package net.minecraft.util;

import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/** Text ready to draw: styled characters in visual order, fed one by one to a sink. */
@FunctionalInterface
public interface FormattedCharSequence {
    void accept(BiConsumer<Style, Character> sink);

    /** The characters of {@code text}; legacy section-sign codes change the style and are left out. */
    static FormattedCharSequence of(FormattedText text) {
        return sink -> text.visit((base, s) -> {
            Style style = base;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) != ChatFormatting.PREFIX_CODE) {
                    sink.accept(style, s.charAt(i));
                } else if (++i < s.length()) {
                    ChatFormatting f = ChatFormatting.getByCode(s.charAt(i));
                    if (f != null) {
                        style = f == ChatFormatting.RESET ? base : style.applyLegacyFormat(f);
                    }
                }
            }
        }, Style.EMPTY);
    }
}
