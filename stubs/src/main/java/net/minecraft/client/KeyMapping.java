// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping (only what RS Access Log uses).
package net.minecraft.client;

/** A key binding to a GLFW key code. */
public class KeyMapping {
    /** GLFW's "unknown key" code. */
    public static final int UNKNOWN = -1;

    private final String name;
    private final String category;
    private final int defaultKey;
    private int key;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = keyCode;
        this.key = keyCode;
    }

    /** Whether a key event (key code, scan code) is this binding's key. */
    public boolean m_90832_(int keysym, int scancode) {
        return keysym != UNKNOWN && keysym == key;
    }

    public void setKey(int keyCode) {
        this.key = keyCode;
    }

    public int getKey() {
        return key;
    }

    public int getDefaultKey() {
        return defaultKey;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
