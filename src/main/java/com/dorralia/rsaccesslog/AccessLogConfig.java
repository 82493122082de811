/*
 * Declares the common settings, built once in the static block and registered as the COMMON config
 * by RSAccessLog. Other code reads them with get(); AccessLogNetworkNode, for example, reads
 * ENERGY_USAGE this way.
 */
package com.dorralia.rsaccesslog;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common configuration: how much history a log keeps, how clicks on the same item merge, and
 * the block's energy usage.
 */
public final class AccessLogConfig {
    public static final ForgeConfigSpec SPEC;

    /**
     * Ranges are enforced by the spec: history runs 50 to 10000 entries (default 1000), merging 0
     * to 300 seconds (default 10), and energy 0 to 1000 FE per tick (default 2).
     */
    public static final ForgeConfigSpec.IntValue MAX_ENTRIES;
    public static final ForgeConfigSpec.IntValue MERGE_SECONDS;
    public static final ForgeConfigSpec.IntValue ENERGY_USAGE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        MAX_ENTRIES = builder
            .comment(
                "How many entries each network's log keeps. When it is full, the oldest entry goes."
            )
            .defineInRange("maxEntries", 1000, 50, 10000);
        MERGE_SECONDS = builder
            .comment(
                "A player's clicks on the same item in the same direction, each less than this many seconds",
                "after the last, make one entry (\"inserted 1,280 Cobblestone\" rather than twenty). 0 keeps",
                "every click apart."
            )
            .defineInRange("mergeSeconds", 10, 0, 300);
        ENERGY_USAGE = builder
            .comment(
                "The energy (FE per tick) an Access Log block takes from its network, like any Refined",
                "Storage device."
            )
            .defineInRange("energyUsage", 2, 0, 1000);
        // build() comes after every define call, so SPEC holds all three values.
        SPEC = builder.build();
    }

    private AccessLogConfig() {
    }
}
