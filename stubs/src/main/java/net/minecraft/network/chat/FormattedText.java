// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.FormattedText (only what RS Access Log uses).
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

/** Text made of pieces, each given to the sink with its style applied over {@code style}. */
@FunctionalInterface
public interface FormattedText {
    void visit(BiConsumer<Style, String> sink, Style style);

    default String getString() {
        StringBuilder b = new StringBuilder();
        visit((style, text) -> b.append(text), Style.EMPTY);
        return b.toString();
    }

    static FormattedText m_130775_(String text) {
        return (sink, style) -> sink.accept(style, text);
    }

    static FormattedText m_130773_(FormattedText... parts) {
        return (sink, style) -> {
            for (FormattedText part : parts) {
                part.visit(sink, style);
            }
        };
    }
}
