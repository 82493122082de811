// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.ComponentContents (only what RS Access Log uses).
package net.minecraft.network.chat;

import java.util.Optional;

/** What a component says by itself (before its siblings): a literal text or a translation. */
public interface ComponentContents {
    ComponentContents EMPTY = new ComponentContents() {
        @Override
        public String toString() {
            return "empty";
        }
    };

    default <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
        return Optional.empty();
    }

    default <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
        return Optional.empty();
    }
}
