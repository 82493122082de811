// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy.
package com.refinedmods.refinedstorage.api.network.node;

/** A block entity holding a network node. */
public interface INetworkNodeProxy<T extends INetworkNode> {
    T getNode();
}
