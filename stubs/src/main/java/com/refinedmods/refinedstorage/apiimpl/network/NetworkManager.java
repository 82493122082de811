// Stand-in for RS 1.12.4's NetworkManager: the networks of a level by controller position.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.*;
import java.util.*;
import net.minecraft.core.BlockPos;

public class NetworkManager implements INetworkManager {
    private final Map<BlockPos, INetwork> networks = new LinkedHashMap<>();

    public INetwork getNetwork(BlockPos pos) { return networks.get(pos); }

    public void removeNetwork(BlockPos pos) { networks.remove(pos); }

    public void setNetwork(BlockPos pos, INetwork network) { networks.put(pos, network); }

    public Collection<INetwork> all() { return new ArrayList<>(networks.values()); }
}
