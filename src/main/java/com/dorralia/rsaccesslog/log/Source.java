package com.dorralia.rsaccesslog.log;

/** What kind of access-log entry this is. */
public enum Source
{
    /**
     * Ids are ordinals (see of), so inserting or reordering constants changes which constant an
     * existing id maps to.
     */
    GRID,

    CRAFTING,

    MONITOR,

    CARRIED,

    BROKE,

    CUT_OFF,

    CONNECTED,

    CRAFTED,

    DISK_IN,

    DISK_OUT,

    DRIVE_BROKEN,

    STORAGE_PLACED,

    STORAGE_BROKEN,

    GRID_BROKEN,

    STORE_CUT_OFF,

    STORE_CONNECTED,

    GRID_CUT_OFF,

    GRID_CONNECTED,

    STORE_MOVED,

    GRID_MOVED;

    /**
     * Cached because values() returns a new array on each call.
     */
    private static final Source[] VALUES = values();

    /** Whether this is about the log itself. */
    public boolean aboutTheLog()
    {
        return this == BROKE || this == CUT_OFF || this == CONNECTED;
    }

    /** Whether this is about storage being added to or removed from the network. */
    public boolean aboutStorage()
    {
        return this == DISK_IN || this == DISK_OUT || this == DRIVE_BROKEN || this == STORAGE_PLACED || this == STORAGE_BROKEN
            || this == STORE_CUT_OFF || this == STORE_CONNECTED || this == STORE_MOVED;
    }

    /** Whether this brings contents into the network. */
    public boolean bringsIn()
    {
        return this == DISK_IN || this == STORAGE_PLACED || this == STORE_CONNECTED || this == GRID_CONNECTED;
    }

    /** The source with the given ordinal, or {@link #GRID} if there is none. */
    public static Source of(final int id)
    {
        // Negative or too-large ids fall back to GRID instead of throwing.
        return id >= 0 && id < VALUES.length ? VALUES[id] : GRID;
    }
}
