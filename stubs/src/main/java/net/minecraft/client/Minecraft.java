// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft (only what RS Access Log uses).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;

import org.jetbrains.annotations.Nullable;

/**
 * The client: the shown screen, the local player (and through it the connection), options,
 * font, language, sounds, skins, and a queue of tasks run at the next client tick. The host
 * drives it: {@link #tick()} once per client tick, {@link #render(int, int)} to draw a frame.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public Screen f_91080_;
    @Nullable
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font font = new Font();

    private final Window window = new Window(427, 240);
    private final LanguageManager languageManager = new LanguageManager("en_us");
    private final SoundManager soundManager = new SoundManager();
    private final SkinManager skinManager = new SkinManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    protected Minecraft() {
    }

    /** The client. */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Show {@code screen} (null: none). The old screen gets {@code removed()}, then the new one is
     * laid out at the window's GUI size.
     */
    public void m_91152_(@Nullable Screen screen) {
        Screen old = f_91080_;
        if (old != null && screen != old) {
            old.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** The play connection, null when not connected (no local player). */
    @Nullable
    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : f_91074_.connection;
    }

    public LanguageManager m_91102_() {
        return languageManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public SkinManager m_91109_() {
        return skinManager;
    }

    public Window getWindow() {
        return window;
    }

    /** Queue a task for the next client tick. */
    public void m_6937_(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: the queued tasks (and any they queue), then the shown screen's tick. */
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
    }

    /** Draw the shown screen into a new image of the window's GUI size, the mouse at (mouseX, mouseY). */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        }
        return graphics;
    }

    /** Leave the world: no screen, no player, no queued tasks. */
    public void clearLevel() {
        m_91152_(null);
        f_91074_ = null;
        tasks.clear();
    }
}
