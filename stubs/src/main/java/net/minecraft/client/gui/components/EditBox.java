// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.EditBox (only what RS Access Log uses).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * A one-line text field. It takes typed characters and editing keys while focused (a click in it
 * focuses it); every change of the value goes to the responder.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int frame;
    private boolean bordered = true;
    private boolean canLoseFocus = true;
    private boolean isEditable = true;
    private int displayPos;
    private int cursorPos;
    private int highlightPos;
    private int textColor = 0xE0E0E0;
    private int textColorUneditable = 0x707070;
    @Nullable
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** Count a tick (the cursor blinks with it). */
    public void m_94120_() {
        ++frame;
    }

    /** Set the text (cut to the maximum length); the cursor goes to its end. */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        m_94201_();
        highlightPos = cursorPos;
        onValueChange(value);
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            onValueChange(value);
        }
    }

    public void m_94201_() {
        moveCursorTo(value.length());
    }

    public void m_94202_(int color) {
        this.textColor = color;
    }

    public void setTextColorUneditable(int color) {
        this.textColorUneditable = color;
    }

    public void setEditable(boolean editable) {
        this.isEditable = editable;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public int getCursorPosition() {
        return cursorPos;
    }

    public String getHighlighted() {
        return value.substring(Math.min(cursorPos, highlightPos), Math.max(cursorPos, highlightPos));
    }

    public void moveCursorTo(int pos) {
        cursorPos = clamp(pos, 0, value.length());
        highlightPos = cursorPos;
        scrollToCursor();
    }

    /** Put {@code text} in place of the selection (allowed characters only, within the maximum length). */
    public void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        int room = maxLength - value.length() + (end - start);
        StringBuilder clean = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowed(c)) {
                clean.append(c);
            }
        }
        String insert = clean.length() > room ? clean.substring(0, Math.max(0, room)) : clean.toString();
        value = value.substring(0, start) + insert + value.substring(end);
        moveCursorTo(start + insert.length());
        onValueChange(value);
    }

    /** Delete the selection, or {@code count} characters from the cursor (negative: before it). */
    public void deleteChars(int count) {
        if (value.isEmpty()) {
            return;
        }
        if (highlightPos != cursorPos) {
            insertText("");
            return;
        }
        int other = clamp(cursorPos + count, 0, value.length());
        int start = Math.min(other, cursorPos);
        int end = Math.max(other, cursorPos);
        if (start == end) {
            return;
        }
        value = value.substring(0, start) + value.substring(end);
        moveCursorTo(start);
        onValueChange(value);
    }

    private void onValueChange(String text) {
        if (responder != null) {
            responder.accept(text);
        }
    }

    private static boolean isAllowed(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }

    private boolean canConsumeInput() {
        return visible && m_93696_() && isEditable;
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        if (isAllowed(c)) {
            insertText(Character.toString(c));
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        boolean control = (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
        boolean shift = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
        if (control && keyCode == GLFW.GLFW_KEY_A) {
            cursorPos = value.length();
            highlightPos = 0;
            return true;
        }
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE:
                if (isEditable) {
                    deleteChars(control ? wordStart() - cursorPos : -1);
                }
                return true;
            case GLFW.GLFW_KEY_DELETE:
                if (isEditable) {
                    deleteChars(1);
                }
                return true;
            case GLFW.GLFW_KEY_RIGHT:
                moveKeeping(cursorPos + 1, shift);
                return true;
            case GLFW.GLFW_KEY_LEFT:
                moveKeeping(cursorPos - 1, shift);
                return true;
            case GLFW.GLFW_KEY_HOME:
                moveKeeping(0, shift);
                return true;
            case GLFW.GLFW_KEY_END:
                moveKeeping(value.length(), shift);
                return true;
            default:
                return false;
        }
    }

    private void moveKeeping(int pos, boolean shift) {
        int highlight = highlightPos;
        moveCursorTo(pos);
        if (shift) {
            highlightPos = highlight;
        }
    }

    private int wordStart() {
        int i = cursorPos;
        while (i > 0 && value.charAt(i - 1) == ' ') {
            i--;
        }
        while (i > 0 && value.charAt(i - 1) != ' ') {
            i--;
        }
        return i;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!visible) {
            return false;
        }
        boolean inside = mouseX >= getX() && mouseX < getX() + width && mouseY >= getY() && mouseY < getY() + height;
        if (canLoseFocus) {
            m_93692_(inside);
        }
        if (m_93696_() && inside && button == 0) {
            int offset = (int) Math.floor(mouseX) - getX() - (bordered ? 4 : 0);
            moveCursorTo(displayPos + Math.max(0, (offset + Font.CHAR_WIDTH / 2) / Font.CHAR_WIDTH));
            return true;
        }
        return false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= getX() && mouseX < getX() + width && mouseY >= getY() && mouseY < getY() + height;
    }

    public int getInnerWidth() {
        return bordered ? width - 8 : width;
    }

    private void scrollToCursor() {
        displayPos = clamp(displayPos, 0, value.length());
        if (cursorPos < displayPos) {
            displayPos = cursorPos;
        }
        while (displayPos < cursorPos
            && font.m_92895_(value.substring(displayPos, cursorPos)) > getInnerWidth()) {
            displayPos++;
        }
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (bordered) {
            graphics.m_280509_(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1,
                m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
            graphics.m_280509_(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        }
        int colour = isEditable ? textColor : textColorUneditable;
        int textX = bordered ? getX() + 4 : getX();
        int textY = bordered ? getY() + (height - 8) / 2 : getY();
        String shown = value.substring(displayPos);
        int fits = 0;
        while (fits < shown.length() && font.m_92895_(shown.substring(0, fits + 1)) <= getInnerWidth()) {
            fits++;
        }
        shown = shown.substring(0, fits);
        if (!shown.isEmpty()) {
            graphics.m_280056_(font, shown, textX, textY, colour, true);
        }
        if (m_93696_() && frame / 6 % 2 == 0) {
            int at = textX + font.m_92895_(value.substring(displayPos, Math.min(cursorPos, displayPos + fits)));
            graphics.m_280509_(at, textY - 1, at + 1, textY + 1 + font.lineHeight, 0xFFD0D0D0);
        }
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
