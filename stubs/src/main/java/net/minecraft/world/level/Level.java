// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level (only what RS Access Log and the host use).
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A world: block states and block entities kept in maps by position (air where nothing is set),
 * a game time, and a set of unloaded chunks (chunk = x >> 4, z >> 4).
 */
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;

    /** isClientSide */
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final RecipeManager recipeManager = new RecipeManager();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final LongSet unloadedChunks = new LongOpenHashSet();
    private final List<ItemStack> droppedItems = new ArrayList<>();
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("minecraft", name));
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** Advances the game time by one tick. */
    public void tickTime() {
        gameTime++;
    }

    /** isClientSide */
    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /** registryAccess */
    @Override
    public RegistryAccess m_9598_() {
        return RegistryAccess.BUILT_IN;
    }

    /** getServer: none for a plain level. */
    @Override
    public @Nullable MinecraftServer m_7654_() {
        return null;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < MIN_BUILD_HEIGHT || pos.m_123342_() >= MAX_BUILD_HEIGHT;
    }

    private static long chunkOf(BlockPos pos) {
        return chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32;
    }

    /** isLoaded: inside the build height and in a loaded chunk. */
    public boolean m_46749_(BlockPos pos) {
        return !isOutsideBuildHeight(pos) && !unloadedChunks.contains(chunkOf(pos));
    }

    /** getBlockState: air where nothing is set. */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /** getBlockEntity: null where there is none or its chunk is unloaded. */
    @Override
    public @Nullable BlockEntity m_7702_(BlockPos pos) {
        return m_46749_(pos) ? blockEntities.get(pos) : null;
    }

    /**
     * Sets a block: the old state's {@code onRemove} (which takes out a block entity that no
     * longer fits), the new state's {@code onPlace}, then a new block entity for an
     * {@link EntityBlock} that has none yet (made, given the level, then {@code clearRemoved()}).
     *
     * @return whether the state changed
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!f_46443_) {
            old.onRemove(this, pos, state, false);
        } else if (!old.m_60713_(state.m_60734_()) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        if (!f_46443_) {
            state.onPlace(this, pos, old, false);
        }
        if (state.hasBlockEntity() && m_8055_(pos) == state) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (blockEntity != null) {
                    setBlockEntity(blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    /** Sets air at {@code pos}. */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | (isMoving ? 64 : 0));
    }

    /** Puts a block entity at its position: gives it this level, then {@code clearRemoved()}; a replaced one is removed. */
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) {
            old.setRemoved();
        }
    }

    /** Takes the block entity out and calls its {@code setRemoved()}. */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
        }
    }

    /** Unloads a chunk: its block entities get {@code onChunkUnloaded()} then {@code setRemoved()}, and are kept. */
    public void unloadChunk(int chunkX, int chunkZ) {
        if (!unloadedChunks.add(chunkKey(chunkX, chunkZ))) {
            return;
        }
        for (BlockEntity blockEntity : blockEntitiesIn(chunkX, chunkZ)) {
            blockEntity.onChunkUnloaded();
            blockEntity.setRemoved();
        }
    }

    /** Loads an unloaded chunk again: its same block entities get {@code clearRemoved()}. */
    public void loadChunk(int chunkX, int chunkZ) {
        if (!unloadedChunks.remove(chunkKey(chunkX, chunkZ))) {
            return;
        }
        for (BlockEntity blockEntity : blockEntitiesIn(chunkX, chunkZ)) {
            blockEntity.clearRemoved();
        }
    }

    private List<BlockEntity> blockEntitiesIn(int chunkX, int chunkZ) {
        List<BlockEntity> found = new ArrayList<>();
        for (Map.Entry<BlockPos, BlockEntity> entry : blockEntities.entrySet()) {
            BlockPos pos = entry.getKey();
            if (pos.m_123341_() >> 4 == chunkX && pos.m_123343_() >> 4 == chunkZ) {
                found.add(entry.getValue());
            }
        }
        return found;
    }

    /** Drops a stack into the world (kept in {@link #getDroppedItems()}; the host has no item entities). */
    public void dropItem(double x, double y, double z, ItemStack stack) {
        if (!stack.m_41619_()) {
            droppedItems.add(stack);
        }
    }

    public List<ItemStack> getDroppedItems() {
        return Collections.unmodifiableList(droppedItems);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + dimension.location() + "]";
    }
}
