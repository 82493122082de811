// Stand-in for RS 1.12.4's INetworkNodeProxy.
package com.refinedmods.refinedstorage.api.network.node;

public interface INetworkNodeProxy<T extends INetworkNode> {
    T getNode();
}
