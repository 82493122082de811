// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component (only what RS Access Log uses).
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    MutableComponent m_6881_();

    static MutableComponent empty() { return m_237113_(""); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
}
