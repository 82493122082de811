// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Style (only what RS Access Log uses).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

/** Immutable text style: an RGB colour (null: inherited) and bold. */
public final class Style {
    public static final Style EMPTY = new Style(null, false);

    @Nullable
    private final Integer color;
    private final boolean bold;

    private Style(@Nullable Integer color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    @Nullable
    public Integer getColor() { return color; }

    public boolean isBold() { return bold; }

    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.RESET ? EMPTY
            : f == ChatFormatting.BOLD ? new Style(color, true) : new Style(f.getColor(), bold);
    }

    /** Like applyFormat, but a colour code also clears bold, as legacy codes do. */
    public Style applyLegacyFormat(ChatFormatting f) {
        return f.getColor() != null ? new Style(f.getColor(), false) : applyFormat(f);
    }

    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold || parent.bold);
    }
}
