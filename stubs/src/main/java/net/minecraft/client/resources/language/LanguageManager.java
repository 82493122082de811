// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.language.LanguageManager (only what RS Access Log uses).
package net.minecraft.client.resources.language;

/** The stand-in only has English. */
public class LanguageManager {
    public String m_264236_() { return "en_us"; }
}
