// Stand-in for RS 1.12.4's Permission.
package com.refinedmods.refinedstorage.api.network.security;

public enum Permission {
    INSERT, EXTRACT, AUTOCRAFTING, MODIFY, BUILD, SECURITY
}
