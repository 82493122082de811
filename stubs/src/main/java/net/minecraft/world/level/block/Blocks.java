// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks (only what the host uses).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The vanilla blocks the host knows, plain blocks; registered (air first) when this class is initialized. */
public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().noOcclusion());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F));
    public static final Block COBBLESTONE = new Block(BlockBehaviour.Properties.of().strength(2.0F, 6.0F));
    public static final Block DIRT = new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block OAK_PLANKS = new Block(BlockBehaviour.Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD));

    static {
        register("air", AIR);
        register("stone", STONE);
        register("cobblestone", COBBLESTONE);
        register("dirt", DIRT);
        register("oak_planks", OAK_PLANKS);
    }

    private Blocks() {
    }

    private static void register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), block);
    }
}
