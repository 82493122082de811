// Stand-in for Minecraft 1.20.1's net.minecraft.client.Options (only what RS Access Log uses).
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
}
