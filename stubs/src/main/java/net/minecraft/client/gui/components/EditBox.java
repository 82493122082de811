// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.EditBox (only what RS Access Log uses).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/** A one-line text field: typing and editing keys while focused; every change goes to the responder. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int frame;
    private boolean bordered = true;
    private int displayPos;
    private int cursorPos;
    private int textColor = 0xE0E0E0;
    @Nullable
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94120_() { frame++; }

    public void m_94144_(String text) {
        change(text.length() > maxLength ? text.substring(0, maxLength) : text, maxLength);
    }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    public String m_94155_() { return value; }

    public void m_94182_(boolean bordered) { this.bordered = bordered; }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            change(value.substring(0, maxLength), cursorPos);
        }
    }

    public void m_94201_() { moveCursorTo(value.length()); }

    public void m_94202_(int color) { this.textColor = color; }

    private void change(String text, int cursor) {
        value = text;
        moveCursorTo(cursor);
        if (responder != null) {
            responder.accept(value);
        }
    }

    private void moveCursorTo(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        displayPos = Math.min(displayPos, cursorPos);
        while (font.m_92895_(value.substring(displayPos, cursorPos)) > innerWidth()) {
            displayPos++;
        }
    }

    private int innerWidth() { return bordered ? width - 8 : width; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // No editable or visible check here, unlike Minecraft, which ignores typing into a hidden
        // or non-editable box.
        if (!m_93696_() || c < ' ' || c == 127 || c == '\u00a7') {
            return false;
        }
        if (value.length() < maxLength) {
            change(value.substring(0, cursorPos) + c + value.substring(cursorPos), cursorPos + 1);
        }
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_93696_()) {
            return false;
        }
        // No selection, clipboard or word jumps: Minecraft's field also handles Ctrl+A/C/V/X,
        // Shift-selection and Ctrl-arrows.
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (cursorPos > 0) {
                    change(value.substring(0, cursorPos - 1) + value.substring(cursorPos), cursorPos - 1);
                }
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (cursorPos < value.length()) {
                    change(value.substring(0, cursorPos) + value.substring(cursorPos + 1), cursorPos);
                }
            }
            case GLFW.GLFW_KEY_LEFT -> moveCursorTo(cursorPos - 1);
            case GLFW.GLFW_KEY_RIGHT -> moveCursorTo(cursorPos + 1);
            case GLFW.GLFW_KEY_HOME -> moveCursorTo(0);
            case GLFW.GLFW_KEY_END -> m_94201_();
            default -> {
                return false;
            }
        }
        return true;
    }

    /** A click focuses the box (one outside takes the focus away) and puts the cursor under the mouse. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        boolean inside = isMouseOver(mouseX, mouseY);
        m_93692_(inside);
        if (inside && button == 0) {
            int offset = (int) mouseX - getX() - (bordered ? 4 : 0);
            // A fixed character width picks the position; Minecraft measures the shown text with
            // the font instead.
            moveCursorTo(displayPos + (offset + Font.CHAR_WIDTH / 2) / Font.CHAR_WIDTH);
        }
        return inside && button == 0;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = bordered ? getX() + 4 : getX();
        int y = bordered ? getY() + (height - 8) / 2 : getY();
        if (bordered) {
            graphics.m_280509_(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1,
                m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
            graphics.m_280509_(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        }
        int end = displayPos;
        while (end < value.length() && font.m_92895_(value.substring(displayPos, end + 1)) <= innerWidth()) {
            end++;
        }
        graphics.m_280056_(font, value.substring(displayPos, end), x, y, textColor, true);
        if (m_93696_() && frame / 6 % 2 == 0) {
            int at = x + font.m_92895_(value.substring(displayPos, cursorPos));
            // Always a thin bar; Minecraft draws an underscore when the cursor is at the end of
            // text shorter than the limit.
            graphics.m_280509_(at, y - 1, at + 1, y + 1 + font.lineHeight, 0xFFD0D0D0);
        }
    }
}
