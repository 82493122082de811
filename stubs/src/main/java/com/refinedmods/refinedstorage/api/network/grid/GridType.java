// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.grid.GridType.
package com.refinedmods.refinedstorage.api.network.grid;

public enum GridType {
    NORMAL(0, "normal"),
    CRAFTING(1, "crafting"),
    PATTERN(2, "pattern"),
    FLUID(3, "fluid");

    private final int id;
    private final String name;

    GridType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getSerializedName() {
        return name;
    }
}
