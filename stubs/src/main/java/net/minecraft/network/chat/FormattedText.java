// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.FormattedText (only what RS Access Log uses).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/** Text made of pieces, each with a style; visiting stops early when a consumer returns a value. */
public interface FormattedText {
    /** Returned by a consumer to stop a visit. */
    Optional<Object> STOP_ITERATION = Optional.of(Boolean.TRUE);

    FormattedText EMPTY = new FormattedText() {
        @Override
        public <T> Optional<T> visit(ContentConsumer<T> consumer) {
            return Optional.empty();
        }

        @Override
        public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style) {
            return Optional.empty();
        }
    };

    <T> Optional<T> visit(ContentConsumer<T> consumer);

    <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style);

    /** A plain piece. */
    static FormattedText m_130775_(String text) {
        return new FormattedText() {
            @Override
            public <T> Optional<T> visit(ContentConsumer<T> consumer) {
                return consumer.accept(text);
            }

            @Override
            public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style) {
                return consumer.accept(style, text);
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }

    /** A piece with its own style (applied over the style it is visited with). */
    static FormattedText of(String text, Style own) {
        return new FormattedText() {
            @Override
            public <T> Optional<T> visit(ContentConsumer<T> consumer) {
                return consumer.accept(text);
            }

            @Override
            public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style) {
                return consumer.accept(own.applyTo(style), text);
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }

    /** The pieces one after the other. */
    static FormattedText m_130773_(FormattedText... parts) {
        return composite(Arrays.asList(parts));
    }

    static FormattedText composite(List<? extends FormattedText> parts) {
        List<FormattedText> copy = List.copyOf(parts);
        return new FormattedText() {
            @Override
            public <T> Optional<T> visit(ContentConsumer<T> consumer) {
                for (FormattedText part : copy) {
                    Optional<T> r = part.visit(consumer);
                    if (r.isPresent()) {
                        return r;
                    }
                }
                return Optional.empty();
            }

            @Override
            public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style) {
                for (FormattedText part : copy) {
                    Optional<T> r = part.visit(consumer, style);
                    if (r.isPresent()) {
                        return r;
                    }
                }
                return Optional.empty();
            }

            @Override
            public String toString() {
                return getString();
            }
        };
    }

    /** The plain text, without styles. */
    default String getString() {
        StringBuilder b = new StringBuilder();
        visit(text -> {
            b.append(text);
            return Optional.empty();
        });
        return b.toString();
    }

    @FunctionalInterface
    interface ContentConsumer<T> {
        Optional<T> accept(String text);
    }

    @FunctionalInterface
    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
