// Stand-in for Minecraft 1.20.1's net.minecraft.client.StringSplitter (only what RS Access Log uses).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class StringSplitter {
    public float m_92384_(FormattedText text) {
        int[] width = {0};
        FormattedCharSequence.of(text).accept((style, c) -> width[0] += Font.charWidth(style));
        return width[0];
    }
}
