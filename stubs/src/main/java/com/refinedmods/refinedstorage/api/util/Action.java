// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.util.Action.
package com.refinedmods.refinedstorage.api.util;

public enum Action {
    PERFORM,
    SIMULATE
}
