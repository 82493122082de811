// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.screen.BaseScreen (only what RS Access Log uses).
package com.refinedmods.refinedstorage.screen;

import com.refinedmods.refinedstorage.screen.widget.sidebutton.SideButton;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Refined Storage's container screen. Laying it out clears the side buttons and widgets and calls
 * {@link #onPostInit(int, int)} with the image's corner; each tick runs the queued actions and
 * calls {@link #tick(int, int)}. Side buttons go down the left of the image.
 */
public abstract class BaseScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private static final Map<Class<?>, Queue<Consumer<?>>> ACTIONS = new HashMap<>();

    private final List<SideButton> sideButtons = new ArrayList<>();
    private int sideButtonY;

    protected BaseScreen(T menu, int xSize, int ySize, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = xSize;
        this.imageHeight = ySize;
    }

    /** Run {@code action} on the next screen of this class to be laid out or ticked. */
    public static <S> void executeLater(Class<S> screenClass, Consumer<S> action) {
        synchronized (ACTIONS) {
            ACTIONS.computeIfAbsent(screenClass, c -> new ArrayDeque<>()).add(action);
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        sideButtons.clear();
        sideButtonY = 6;
        clearWidgets();
        onPostInit(leftPos, topPos);
        runActions();
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        runActions();
        tick(leftPos, topPos);
    }

    /** Run the actions queued for this screen's class and for every BaseScreen. */
    public void runActions() {
        runActions(getClass());
        runActions(BaseScreen.class);
    }

    @SuppressWarnings("unchecked")
    private void runActions(Class<?> screenClass) {
        Queue<Consumer<?>> queue;
        synchronized (ACTIONS) {
            queue = ACTIONS.remove(screenClass);
        }
        if (queue == null) {
            return;
        }
        for (Consumer<?> action : queue) {
            ((Consumer<Object>) action).accept(this);
        }
    }

    /** Add a side button below the others, left of the image. */
    public void addSideButton(SideButton button) {
        button.setX(leftPos - button.getWidth() - 2);
        button.setY(topPos + sideButtonY);
        sideButtonY += button.getHeight() + 2;
        sideButtons.add(button);
        m_142416_(button);
    }

    public List<SideButton> getSideButtons() {
        return Collections.unmodifiableList(sideButtons);
    }

    /** Draw a tooltip of one or more lines (split at line breaks; section-sign codes apply). */
    public void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY, String lines) {
        List<Component> components = new ArrayList<>();
        for (String line : lines.split("\n")) {
            MutableComponent c = Component.m_237113_(line);
            components.add(c);
        }
        graphics.m_280666_(f_96547_, components, mouseX, mouseY);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (SideButton button : sideButtons) {
            if (button.visible && button.isHovered()) {
                renderTooltip(graphics, mouseX, mouseY, button.getTooltip());
            }
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        renderBackground(graphics, leftPos, topPos, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        renderForeground(graphics, mouseX, mouseY);
    }

    public abstract void onPostInit(int x, int y);

    public abstract void tick(int x, int y);

    public abstract void renderBackground(GuiGraphics graphics, int x, int y, int mouseX, int mouseY);

    public abstract void renderForeground(GuiGraphics graphics, int mouseX, int mouseY);
}
