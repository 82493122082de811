/*
 * A sidebar button for Refined Storage grid screens that draws the log icon, shows a two-line
 * tooltip, and opens the access log of the grid's network through ClientLog.
 */
package com.dorralia.rsaccesslog.client;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.refinedmods.refinedstorage.screen.BaseScreen;
import com.refinedmods.refinedstorage.screen.widget.sidebutton.SideButton;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;

/**
 * The Log button on the grid sidebar.
 */
@SuppressWarnings("removal")
public final class AccessLogButton extends SideButton {

    private static final ResourceLocation ICON
        = new ResourceLocation(RSAccessLog.MOD_ID, "textures/gui/log_button.png");

    public AccessLogButton(BaseScreen<?> screen) {
        super(screen);
    }

    @Override
    protected void renderButtonIcon(GuiGraphics graphics, int x, int y) {
        graphics.m_280163_(ICON, x, y, 0, 0, 16, 16, 16, 16);
    }

    @Override
    protected String getSideButtonTooltip() {
        // The title line and the detail line are joined with a newline, and the gray format code
        // applies only to the detail line.
        return I18n.m_118938_("sidebutton.rsaccesslog.log")
            + "\n" + ChatFormatting.GRAY + I18n.m_118938_("sidebutton.rsaccesslog.log.detail");
    }

    @Override
    public void m_5691_() {
        // ClientLog.open starts a new request and keeps this grid as the screen to return to when
        // the log closes.
        ClientLog.open(screen);
    }
}
