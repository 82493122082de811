// Stand-in for Minecraft 1.20.1's net.minecraft.Util (only what RS Access Log uses).
package net.minecraft;

import java.util.function.LongSupplier;

/** Time helpers. */
public final class Util {
    /** Source of monotonic nanoseconds; a test may replace it to move time. */
    public static LongSupplier timeSource = System::nanoTime;

    private Util() {
    }

    /** Monotonic milliseconds (getMillis). */
    public static long m_137550_() {
        return timeSource.getAsLong() / 1_000_000L;
    }
}
