// Stand-in for RS 1.12.4's Network (a creative controller's network: it always runs).
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.*;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.network.grid.handler.*;
import com.refinedmods.refinedstorage.apiimpl.network.node.RootNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.security.SecurityManager;
import com.refinedmods.refinedstorage.apiimpl.storage.cache.StorageCache;
import com.refinedmods.refinedstorage.apiimpl.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

public class Network implements INetwork {
    private final Level level;
    private final BlockPos pos;
    private final NetworkNodeGraph nodeGraph = new NetworkNodeGraph(this);
    private final RootNetworkNode root;
    private final SecurityManager securityManager = new SecurityManager();
    private final ItemGridHandler itemGridHandler = new ItemGridHandler(this);
    private final FluidGridHandler fluidGridHandler = new FluidGridHandler(this);
    private final StorageCache<ItemStack> itemStorage = new StorageCache<>(this, new ItemStackList(), IStorageProvider::addItemStorages);
    private final StorageCache<FluidStack> fluidStorage = new StorageCache<>(this, new FluidStackList(), IStorageProvider::addFluidStorages);
    private boolean couldRun, throttlingDisabled = true;
    private int ticksSinceUpdateChanged;

    public Network(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        this.root = new RootNetworkNode(this);
    }

    public RootNetworkNode getRoot() { return root; }

    public Level getLevel() { return level; }

    public BlockPos getPosition() { return pos; }

    public int getEnergyUsage() { return nodeGraph.all().stream().mapToInt(INetworkNode::getEnergyUsage).sum(); }

    /** Runs while its chunk is loaded; a change of that re-scans the graph (after 20 ticks to start, 4 to stop). */
    public void update() {
        boolean canRun = level.m_46749_(pos);
        if (couldRun == canRun) {
            ticksSinceUpdateChanged = 0;
        } else if (++ticksSinceUpdateChanged > (canRun ? 20 : 4) || throttlingDisabled) {
            ticksSinceUpdateChanged = 0;
            couldRun = canRun;
            throttlingDisabled = false;
            nodeGraph.invalidate(Action.PERFORM, level, pos);
        }
    }

    public void onRemoved() {
        nodeGraph.disconnectAll();
        itemStorage.invalidate();
        fluidStorage.invalidate();
    }

    public NetworkNodeGraph getNodeGraph() { return nodeGraph; }

    public SecurityManager getSecurityManager() { return securityManager; }

    public ItemGridHandler getItemGridHandler() { return itemGridHandler; }

    public FluidGridHandler getFluidGridHandler() { return fluidGridHandler; }

    public StorageCache<ItemStack> getItemStorageCache() { return itemStorage; }

    public StorageCache<FluidStack> getFluidStorageCache() { return fluidStorage; }

    public ItemStack insertItem(ItemStack stack, int size, Action action) {
        return stack.m_41619_() ? stack : itemStorage.insert(stack, size, action);
    }

    public ItemStack extractItem(ItemStack stack, int size, int flags, Action action, Predicate<IStorage<ItemStack>> filter) {
        return stack.m_41619_() ? stack : itemStorage.extract(stack, size, flags, action, filter);
    }

    public FluidStack insertFluid(FluidStack stack, int size, Action action) {
        return stack.isEmpty() ? stack : fluidStorage.insert(stack, size, action);
    }

    public FluidStack extractFluid(FluidStack stack, int size, int flags, Action action, Predicate<IStorage<FluidStack>> filter) {
        return stack.isEmpty() ? stack : fluidStorage.extract(stack, size, flags, action, filter);
    }
}
