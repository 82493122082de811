// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final RecipeManager recipeManager = new RecipeManager();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<Long> unloadedChunks = new HashSet<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public void tickTime() { gameTime++; }
    public boolean m_5776_() { return f_46443_; }
    public RegistryAccess m_9598_() { return RegistryAccess.BUILT_IN; }
    /**
     * Always null here; a server-side Level in the game returns its server.
     */
    public @Nullable MinecraftServer m_7654_() { return null; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    private static long chunk(int chunkX, int chunkZ) { return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL; }
    public boolean m_46749_(BlockPos pos) { return !unloadedChunks.contains(chunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4)); }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Null for a chunk marked unloaded; the game's server Level loads the chunk instead.
     */
    public @Nullable BlockEntity m_7702_(BlockPos pos) { return m_46749_(pos) ? blockEntities.get(pos) : null; }

    /** Replacing a block runs the old one's onRemove (which takes out its block entity), then creates the new block entity. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // flags is ignored, so there are no neighbour updates or client sync, which the game
        // drives from the flags, and the new block's onPlace is never called.
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        blocks.put(pos, state);
        old.onRemove(this, pos, state, false);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock block) {
            blockEntity = block.m_142194_(pos, state);
            blockEntity.setLevel(this);
            blockEntity.clearRemoved();
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    /**
     * Always sets air and ignores isMoving; the game's version leaves the position's fluid in
     * place.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
        }
    }

    public void unloadChunk(int chunkX, int chunkZ) {
        unloadedChunks.add(chunk(chunkX, chunkZ));
        for (BlockEntity blockEntity : blockEntitiesIn(chunkX, chunkZ)) {
            blockEntity.onChunkUnloaded();
            blockEntity.setRemoved();
        }
    }

    /** A chunk loading again makes its block entities anew, as the game reads them from the chunk. */
    public void loadChunk(int chunkX, int chunkZ) {
        unloadedChunks.remove(chunk(chunkX, chunkZ));
        for (BlockEntity old : blockEntitiesIn(chunkX, chunkZ)) {
            BlockEntity blockEntity = ((EntityBlock) old.getBlockState().m_60734_()).m_142194_(old.getBlockPos(), old.getBlockState());
            blockEntity.setLevel(this);
            blockEntities.put(old.getBlockPos(), blockEntity);
            blockEntity.clearRemoved();
        }
    }

    private List<BlockEntity> blockEntitiesIn(int chunkX, int chunkZ) {
        return blockEntities.values().stream().filter(blockEntity -> chunk(blockEntity.getBlockPos().m_123341_() >> 4,
            blockEntity.getBlockPos().m_123343_() >> 4) == chunk(chunkX, chunkZ)).toList();
    }

    public void dropItem(ItemStack stack) { droppedItems.add(stack); }
    public List<ItemStack> getDroppedItems() { return droppedItems; }
}
