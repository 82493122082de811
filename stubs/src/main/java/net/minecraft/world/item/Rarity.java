// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Rarity (with Forge's getStyleModifier).
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

public enum Rarity {
    COMMON(ChatFormatting.WHITE),
    UNCOMMON(ChatFormatting.YELLOW),
    RARE(ChatFormatting.AQUA),
    EPIC(ChatFormatting.LIGHT_PURPLE);
    public final ChatFormatting color;
    Rarity(ChatFormatting color) { this.color = color; }
    public UnaryOperator<Style> getStyleModifier() { return style -> style.applyFormat(color); }
}
