// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft (only what RS Access Log uses).
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;

import org.jetbrains.annotations.Nullable;

/** The client: the shown screen (laid out at 427 x 240), the local player, tasks run at the next {@link #tick()}. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public Screen f_91080_;
    @Nullable
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font font = new Font();
    private final LanguageManager languageManager = new LanguageManager();
    private final SoundManager soundManager = new SoundManager();
    private final SkinManager skinManager = new SkinManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(@Nullable Screen screen) {
        if (f_91080_ != null && screen != f_91080_) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    @Nullable
    public ClientPacketListener m_91403_() { return f_91074_ == null ? null : f_91074_.connection; }

    public LanguageManager m_91102_() { return languageManager; }

    public SoundManager m_91106_() { return soundManager; }

    public SkinManager m_91109_() { return skinManager; }

    public void m_6937_(Runnable task) { tasks.add(task); }

    /** Leaving the world: the screen closes, and the player and what was queued for it go. */
    public void clearLevel() {
        m_91152_(null);
        f_91074_ = null;
        tasks.clear();
    }

    /** One client tick: the queued tasks (and any they queue), then the shown screen's tick. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
    }
}
