// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.Network (a creative controller's network).
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.INetworkNodeGraph;
import com.refinedmods.refinedstorage.api.network.grid.handler.IFluidGridHandler;
import com.refinedmods.refinedstorage.api.network.grid.handler.IItemGridHandler;
import com.refinedmods.refinedstorage.api.network.item.INetworkItemManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.security.ISecurityManager;
import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.api.storage.tracker.IStorageTracker;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.grid.handler.FluidGridHandler;
import com.refinedmods.refinedstorage.apiimpl.network.grid.handler.ItemGridHandler;
import com.refinedmods.refinedstorage.apiimpl.network.item.NetworkItemManager;
import com.refinedmods.refinedstorage.apiimpl.network.node.RootNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.security.SecurityManager;
import com.refinedmods.refinedstorage.apiimpl.storage.cache.FluidStorageCache;
import com.refinedmods.refinedstorage.apiimpl.storage.cache.ItemStorageCache;
import com.refinedmods.refinedstorage.apiimpl.storage.tracker.StorageTracker;
import com.refinedmods.refinedstorage.util.StackUtils;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

/** A network at its controller's position. Its controller is a creative one: it always runs. */
public class Network implements INetwork {
    private final Level level;
    private final BlockPos pos;
    private final NetworkNodeGraph nodeGraph = new NetworkNodeGraph(this);
    private final RootNetworkNode root;
    private final SecurityManager securityManager = new SecurityManager(this);
    private final INetworkItemManager networkItemManager = new NetworkItemManager();
    private final IItemGridHandler itemGridHandler = new ItemGridHandler(this);
    private final IFluidGridHandler fluidGridHandler = new FluidGridHandler(this);
    private final ItemStorageCache itemStorage = new ItemStorageCache(this);
    private final FluidStorageCache fluidStorage = new FluidStorageCache(this);
    private final StorageTracker<ItemStack> itemStorageTracker =
        new StorageTracker<>((a, b) -> API.instance().getComparer().isEqualNoQuantity(a, b), ItemStack::m_41777_);
    private final StorageTracker<FluidStack> fluidStorageTracker = new StorageTracker<>(
        (a, b) -> API.instance().getComparer().isEqual(a, b, 1), f -> StackUtils.copy(f, f.getAmount()));
    private boolean couldRun;

    public Network(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos.m_7949_();
        this.root = new RootNetworkNode(this, level, this.pos);
    }

    public RootNetworkNode getRoot() {
        return root;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public BlockPos getPosition() {
        return pos;
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public int getEnergyUsage() {
        int usage = 0;
        for (INetworkNode node : nodeGraph.all()) {
            usage += node.getEnergyUsage();
        }
        return usage;
    }

    /** Once a tick: when the running state changes (the first tick), the graph is scanned again. */
    @Override
    public void update() {
        boolean canRun = canRun();
        if (couldRun != canRun) {
            couldRun = canRun;
            nodeGraph.invalidate(Action.PERFORM, level, pos);
            securityManager.invalidate();
        }
    }

    @Override
    public void onRemoved() {
        nodeGraph.disconnectAll();
        itemStorage.invalidate(InvalidateCause.NETWORK_REMOVED);
        fluidStorage.invalidate(InvalidateCause.NETWORK_REMOVED);
    }

    @Override
    public INetworkNodeGraph getNodeGraph() {
        return nodeGraph;
    }

    @Override
    public ISecurityManager getSecurityManager() {
        return securityManager;
    }

    @Override
    public INetworkItemManager getNetworkItemManager() {
        return networkItemManager;
    }

    @Override
    public IItemGridHandler getItemGridHandler() {
        return itemGridHandler;
    }

    @Override
    public IFluidGridHandler getFluidGridHandler() {
        return fluidGridHandler;
    }

    @Override
    public IStorageCache<ItemStack> getItemStorageCache() {
        return itemStorage;
    }

    @Override
    public IStorageCache<FluidStack> getFluidStorageCache() {
        return fluidStorage;
    }

    @Override
    public IStorageTracker<ItemStack> getItemStorageTracker() {
        return itemStorageTracker;
    }

    @Override
    public IStorageTracker<FluidStack> getFluidStorageTracker() {
        return fluidStorageTracker;
    }

    @Override
    public ItemStack insertItem(ItemStack stack, int size, Action action) {
        if (stack.m_41619_()) {
            return stack;
        }
        if (itemStorage.getStorages().isEmpty()) {
            return StackUtils.copy(stack, size);
        }
        int remaining = size;
        for (IStorage<ItemStack> storage : itemStorage.getStorages()) {
            if (remaining <= 0) {
                break;
            }
            ItemStack remainder = storage.insert(stack, remaining, action);
            int inserted = remaining - (remainder.m_41619_() ? 0 : remainder.m_41613_());
            remaining -= inserted;
            if (inserted > 0 && action == Action.PERFORM) {
                itemStorage.add(stack, inserted);
            }
        }
        return StackUtils.copy(stack, remaining);
    }

    @Override
    public ItemStack extractItem(ItemStack stack, int size, int flags, Action action,
                                 Predicate<IStorage<ItemStack>> filter) {
        if (stack.m_41619_()) {
            return stack;
        }
        int received = 0;
        ItemStack extracted = ItemStack.f_41583_;
        for (IStorage<ItemStack> storage : itemStorage.getStorages()) {
            if (received >= size) {
                break;
            }
            if (!filter.test(storage)) {
                continue;
            }
            ItemStack took = storage.extract(stack, size - received, flags, action);
            if (took.m_41619_()) {
                continue;
            }
            if (extracted.m_41619_()) {
                extracted = took.m_41777_();
            } else {
                extracted.grow(took.m_41613_());
            }
            received += took.m_41613_();
            if (action == Action.PERFORM) {
                itemStorage.remove(took, took.m_41613_());
            }
        }
        return extracted;
    }

    @Override
    public FluidStack insertFluid(FluidStack stack, int size, Action action) {
        if (stack.isEmpty()) {
            return stack;
        }
        if (fluidStorage.getStorages().isEmpty()) {
            return StackUtils.copy(stack, size);
        }
        int remaining = size;
        for (IStorage<FluidStack> storage : fluidStorage.getStorages()) {
            if (remaining <= 0) {
                break;
            }
            FluidStack remainder = storage.insert(stack, remaining, action);
            int inserted = remaining - (remainder.isEmpty() ? 0 : remainder.getAmount());
            remaining -= inserted;
            if (inserted > 0 && action == Action.PERFORM) {
                fluidStorage.add(stack, inserted);
            }
        }
        return StackUtils.copy(stack, remaining);
    }

    @Override
    public FluidStack extractFluid(FluidStack stack, int size, int flags, Action action,
                                   Predicate<IStorage<FluidStack>> filter) {
        if (stack.isEmpty()) {
            return stack;
        }
        int received = 0;
        FluidStack extracted = FluidStack.EMPTY;
        for (IStorage<FluidStack> storage : fluidStorage.getStorages()) {
            if (received >= size) {
                break;
            }
            if (!filter.test(storage)) {
                continue;
            }
            FluidStack took = storage.extract(stack, size - received, flags, action);
            if (took.isEmpty()) {
                continue;
            }
            extracted = extracted.isEmpty() ? StackUtils.copy(took, took.getAmount())
                : StackUtils.copy(extracted, extracted.getAmount() + took.getAmount());
            received += took.getAmount();
            if (action == Action.PERFORM) {
                fluidStorage.remove(took, took.getAmount());
            }
        }
        return extracted;
    }

    @Override
    public String toString() {
        return "Network[" + pos + "]";
    }
}
