// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.language.I18n (only what RS Access Log uses).
package net.minecraft.client.resources.language;

import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

public final class I18n {
    public static String m_118938_(String key, Object... args) {
        String format = Language.m_128107_().getOrDefault(key);
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + format;
        }
    }
}
