package com.dorralia.rsaccesslog.client;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.refinedmods.refinedstorage.screen.grid.GridScreen;

import net.minecraft.client.Minecraft;

/**
 * Adds the Log button to grids whose network is watched. After the first failure no more
 * buttons are added until the game restarts.
 */
public final class LogButtons {

    /**
     * Set once by fail() and never cleared.
     */
    private static boolean broken;

    private LogButtons() {
    }

    /** Whether the grid should get a Log button. */
    public static boolean wanted(GridScreen screen) {
        if (broken) {
            return false;
        }

        return ClientLog.watched(screen.m_6262_());
    }

    /**
     * Add the Log button if it is wanted. A failure is logged once and turns the button off.
     *
     * @return whether the button was added
     */
    public static boolean add(GridScreen screen) {
        if (!wanted(screen)) {
            return false;
        }

        try {
            screen.addSideButton(new AccessLogButton(screen));
            return true;
        } catch (LinkageError | RuntimeException e) {
            fail("add the Log button", e);
            return false;
        }
    }

    /**
     * Lay the grid screen out again on the next tick, if it is still the open screen by then.
     */
    public static void refresh(GridScreen screen) {
        Minecraft mc = Minecraft.m_91087_();
        // Deferred to the next tick, and skipped if another screen has replaced this one by then.
        mc.m_6937_(() -> {
            if (mc.f_91080_ == screen) {
                screen.m_6574_(mc, screen.f_96543_, screen.f_96544_);
            }
        });
    }

    private static void fail(String what, Throwable e) {
        // Only the first failure is logged.
        if (!broken) {
            broken = true;
            RSAccessLog.LOGGER.error("Couldn't {} (made for Refined Storage 1.12.4); no Log button until the game restarts", what, e);
        }
    }
}
