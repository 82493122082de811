/*
 * Tells Stores whenever any Refined Storage network node joins or leaves a network, passing the
 * node and that network. Together the two hooks let Stores follow which nodes belong to which
 * network.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Stores;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
        targets =
                "com.refinedmods.refinedstorage.apiimpl.network.node"
                        + ".NetworkNode",
        remap = false)
public abstract class NetworkNodeMixin {

    /**
     * Runs at RETURN, so Stores hears of the connection only after the node's own onConnected body
     * has finished.
     */
    @Inject(method = "onConnected(Lcom/refinedmods/refinedstorage/api/"
            + "network/INetwork;)V", at = @At("RETURN"))
    private void rsaccesslog$connected(
            final INetwork network, final CallbackInfo ci) {
        Stores.connected((INetworkNode) (Object) this, network);
    }

    /**
     * Runs at HEAD, so Stores is told before the node's own onDisconnected body does any of its
     * work.
     */
    @Inject(method = "onDisconnected(Lcom/refinedmods/refinedstorage/api/"
            + "network/INetwork;)V", at = @At("HEAD"))
    private void rsaccesslog$disconnected(
            final INetwork network, final CallbackInfo ci) {
        Stores.disconnected((INetworkNode) (Object) this, network);
    }
}
