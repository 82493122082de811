// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.language.LanguageManager (only what RS Access Log uses).
package net.minecraft.client.resources.language;

/** The chosen language; the stand-in only has English. */
public class LanguageManager {
    private final String selected;

    public LanguageManager(String selected) {
        this.selected = selected;
    }

    /** The selected language code, e.g. "en_us". */
    public String m_264236_() {
        return selected;
    }
}
