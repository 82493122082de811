// Stand-in for RS 1.12.4's GridType (the pattern grid left out).
package com.refinedmods.refinedstorage.api.network.grid;

public enum GridType {
    NORMAL, CRAFTING, FLUID
}
