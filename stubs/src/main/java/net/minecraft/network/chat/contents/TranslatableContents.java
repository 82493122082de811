// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.contents.TranslatableContents (only what RS Access Log uses).
package net.minecraft.network.chat.contents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

import org.jetbrains.annotations.Nullable;

/**
 * A translation key with arguments. The English text comes from {@link Language}; {@code %s} takes
 * the next argument, {@code %2$s} the second, {@code %%} is a percent sign. A text that cannot be
 * formatted is shown as it is.
 */
public final class TranslatableContents implements ComponentContents {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String key;
    @Nullable
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    private List<FormattedText> parts() {
        Language language = Language.m_128107_();
        String format = fallback != null ? language.getOrDefault(key, fallback) : language.getOrDefault(key);
        try {
            return decompose(format);
        } catch (IllegalArgumentException e) {
            return List.of(FormattedText.m_130775_(format));
        }
    }

    private List<FormattedText> decompose(String format) {
        List<FormattedText> parts = new ArrayList<>();
        Matcher m = FORMAT.matcher(format);
        int next = 0;
        int at = 0;
        while (m.find(at)) {
            if (m.start() > at) {
                parts.add(plain(format.substring(at, m.start())));
            }
            String type = m.group(2);
            String whole = format.substring(m.start(), m.end());
            if ("%".equals(type) && "%%".equals(whole)) {
                parts.add(FormattedText.m_130775_("%"));
            } else if ("s".equals(type)) {
                String index = m.group(1);
                parts.add(argument(index != null ? Integer.parseInt(index) - 1 : next++));
            } else {
                throw new IllegalArgumentException("Unsupported format '" + whole + "' in " + key);
            }
            at = m.end();
        }
        if (at < format.length()) {
            parts.add(plain(format.substring(at)));
        }
        return parts;
    }

    private static FormattedText plain(String text) {
        if (text.indexOf('%') >= 0) {
            throw new IllegalArgumentException("Stray % in " + text);
        }
        return FormattedText.m_130775_(text);
    }

    private FormattedText argument(int index) {
        if (index < 0 || index >= args.length) {
            throw new IllegalArgumentException("No argument " + (index + 1) + " for " + key);
        }
        Object arg = args[index];
        if (arg instanceof Component component) {
            return component;
        }
        return FormattedText.m_130775_(arg == null ? "null" : arg.toString());
    }

    @Override
    public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
        for (FormattedText part : parts()) {
            Optional<T> r = part.visit(consumer);
            if (r.isPresent()) {
                return r;
            }
        }
        return Optional.empty();
    }

    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
        for (FormattedText part : parts()) {
            Optional<T> r = part.visit(consumer, style);
            if (r.isPresent()) {
                return r;
            }
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && t.key.equals(key)
            && java.util.Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
