package com.dorralia.rsaccesslog;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client-side configuration: how the log's entries are drawn.
 */
public final class AccessLogClientConfig {
    /** How the log's entries are drawn. */
    public enum ListStyle {
        /** Each entry its own sunken strip, like a long slot. */
        SLOTS,
        /** All the entries in one sunken area, like a grid's item area. */
        GRID
    }

    /**
     * Built once in the static block, after every value below is defined.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Registered as a CLIENT config, so each player picks a style for their own screen; SLOTS
     * unless the file says otherwise.
     */
    public static final ForgeConfigSpec.EnumValue<ListStyle> LIST_STYLE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        LIST_STYLE = builder
            .comment(
                "How the log's entries are drawn: SLOTS, each its own sunken strip like a long slot;",
                "GRID, all in one sunken area like a grid's item area."
            )
            .defineEnum("listStyle", ListStyle.SLOTS);
        SPEC = builder.build();
    }

    private AccessLogClientConfig() {
    }
}
