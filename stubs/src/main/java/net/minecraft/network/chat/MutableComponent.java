// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent (only what RS Access Log uses).
package net.minecraft.network.chat;

import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/** The component the factories make: contents, a style that can be changed, and appended siblings. */
public final class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    public static MutableComponent create(ComponentContents contents) {
        return new MutableComponent(contents, new java.util.ArrayList<>(), Style.EMPTY);
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** Apply a style function to this component's style. */
    public MutableComponent m_130938_(UnaryOperator<Style> operator) {
        return setStyle(operator.apply(style));
    }

    /** Apply a formatting code to this component's style. */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        return setStyle(style.applyFormat(formatting));
    }

    /** Set the parts of {@code over} that it sets, keeping the rest of this style. */
    public MutableComponent withStyle(Style over) {
        return setStyle(over.applyTo(style));
    }

    /** Append a sibling. */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style)
            && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contents, style, siblings);
    }

    @Override
    public String toString() {
        return contents + (style.isEmpty() ? "" : ", style=" + style)
            + (siblings.isEmpty() ? "" : ", siblings=" + siblings);
    }
}
