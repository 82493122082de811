// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent (only what RS Access Log uses).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jetbrains.annotations.Nullable;

/**
 * A literal text (args null) or a translation key with its arguments, then its siblings. In a
 * translation {@code %s} takes the next argument, {@code %2$s} the second, {@code %%} is a percent
 * sign; a text that cannot be formatted is shown as it is.
 */
public final class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String text;
    @Nullable
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, @Nullable Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> operator) {
        style = operator.apply(style);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        style = style.applyFormat(formatting);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public void visit(BiConsumer<Style, String> sink, Style parent) {
        Style own = style.applyTo(parent);
        if (args == null) {
            sink.accept(own, text);
        } else {
            translated().visit(sink, own);
        }
        for (Component sibling : siblings) {
            sibling.visit(sink, own);
        }
    }

    private FormattedText translated() {
        // The format is looked up and split again on every visit, while Minecraft caches the split
        // parts per language.
        String format = Language.m_128107_().getOrDefault(text);
        List<FormattedText> parts = new ArrayList<>();
        Matcher m = FORMAT.matcher(format);
        int at = 0;
        int next = 0;
        while (m.find()) {
            parts.add(FormattedText.m_130775_(format.substring(at, m.start())));
            at = m.end();
            if (m.group(0).equals("%%")) {
                parts.add(FormattedText.m_130775_("%"));
                continue;
            }
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (!m.group(2).equals("s") || i < 0 || i >= args.length) {
                return FormattedText.m_130775_(format);
            }
            parts.add(args[i] instanceof Component c ? c : FormattedText.m_130775_(String.valueOf(args[i])));
        }
        parts.add(FormattedText.m_130775_(format.substring(at)));
        return FormattedText.m_130773_(parts.toArray(FormattedText[]::new));
    }
}
