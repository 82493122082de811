// Stand-in for Minecraft 1.20.1's net.minecraft.Util.
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
    public static LongSupplier timeSource = System::nanoTime;
    public static long m_137550_() { return timeSource.getAsLong() / 1_000_000L; }
}
