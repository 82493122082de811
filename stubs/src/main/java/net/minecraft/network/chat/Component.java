// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component (only what RS Access Log uses).
package net.minecraft.network.chat;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/** A piece of chat/GUI text: its own contents and style, then its siblings. */
public interface Component extends FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    /** A mutable copy: same contents, style and (a new list of the same) siblings. */
    default MutableComponent m_6881_() {
        return new MutableComponent(getContents(), new java.util.ArrayList<>(getSiblings()), getStyle());
    }

    /** A mutable copy of the contents and style only. */
    default MutableComponent plainCopy() {
        return new MutableComponent(getContents(), new java.util.ArrayList<>(), getStyle());
    }

    @Override
    default String getString() {
        return FormattedText.super.getString();
    }

    @Override
    default <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
        Optional<T> r = getContents().visit(consumer);
        if (r.isPresent()) {
            return r;
        }
        for (Component sibling : getSiblings()) {
            r = sibling.visit(consumer);
            if (r.isPresent()) {
                return r;
            }
        }
        return Optional.empty();
    }

    @Override
    default <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style parent) {
        Style style = getStyle().applyTo(parent);
        Optional<T> r = getContents().visit(consumer, style);
        if (r.isPresent()) {
            return r;
        }
        for (Component sibling : getSiblings()) {
            r = sibling.visit(consumer, style);
            if (r.isPresent()) {
                return r;
            }
        }
        return Optional.empty();
    }

    static MutableComponent empty() {
        return new MutableComponent(ComponentContents.EMPTY, new java.util.ArrayList<>(), Style.EMPTY);
    }

    /** Literal text. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text), new java.util.ArrayList<>(), Style.EMPTY);
    }

    /** A translated text. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key, null, new Object[0]), new java.util.ArrayList<>(),
            Style.EMPTY);
    }

    /** A translated text with arguments (components or any objects, shown with toString). */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, null, args), new java.util.ArrayList<>(),
            Style.EMPTY);
    }
}
