// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.security.Permission.
package com.refinedmods.refinedstorage.api.network.security;

public enum Permission {
    INSERT(0),
    EXTRACT(1),
    AUTOCRAFTING(2),
    MODIFY(3),
    BUILD(4),
    SECURITY(5);

    private final int id;

    Permission(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
