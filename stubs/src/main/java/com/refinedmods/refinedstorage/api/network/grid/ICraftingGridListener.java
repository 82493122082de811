// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.grid.ICraftingGridListener.
package com.refinedmods.refinedstorage.api.network.grid;

public interface ICraftingGridListener {
    void onCraftingMatrixChanged();
}
