// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks (only what the host uses).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * All share default properties here, unlike the game's, where each has its own hardness and
     * sound.
     */
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    public static final Block COBBLESTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block DIRT = new Block(BlockBehaviour.Properties.of());
    public static final Block OAK_PLANKS = new Block(BlockBehaviour.Properties.of());

    static {
        register("air", AIR);
        register("stone", STONE);
        register("cobblestone", COBBLESTONE);
        register("dirt", DIRT);
        register("oak_planks", OAK_PLANKS);
    }

    private static void register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), block);
    }
}
