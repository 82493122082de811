// Stand-in for RS 1.12.4's IStorageDisk.
package com.refinedmods.refinedstorage.api.storage.disk;

import com.refinedmods.refinedstorage.api.storage.IStorage;

public interface IStorageDisk<T> extends IStorage<T> {
}
