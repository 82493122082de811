// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item STONE = new BlockItem(Blocks.STONE, new Item.Properties());
    public static final Item COBBLESTONE = new BlockItem(Blocks.COBBLESTONE, new Item.Properties());
    public static final Item DIRT = new BlockItem(Blocks.DIRT, new Item.Properties());
    public static final Item OAK_PLANKS = new BlockItem(Blocks.OAK_PLANKS, new Item.Properties());
    public static final Item STICK = new Item(new Item.Properties());
    public static final Item IRON_INGOT = new Item(new Item.Properties());
    public static final Item f_42446_ = new BucketItem(() -> Fluids.f_76191_, new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = new BucketItem(() -> Fluids.WATER,
        new Item.Properties().craftRemainder(f_42446_).stacksTo(1));
    public static final Item LAVA_BUCKET = new BucketItem(() -> Fluids.LAVA,
        new Item.Properties().craftRemainder(f_42446_).stacksTo(1));
    /**
     * The pickaxe and shears here are plain items without durability; the game makes them tool
     * items that take damage.
     */
    public static final Item DIAMOND_PICKAXE = new Item(new Item.Properties().stacksTo(1));
    public static final Item SHEARS = new Item(new Item.Properties().stacksTo(1));

    static {
        register("air", f_41852_);
        register("stone", STONE);
        register("cobblestone", COBBLESTONE);
        register("dirt", DIRT);
        register("oak_planks", OAK_PLANKS);
        register("stick", STICK);
        register("iron_ingot", IRON_INGOT);
        register("bucket", f_42446_);
        register("water_bucket", WATER_BUCKET);
        register("lava_bucket", LAVA_BUCKET);
        register("diamond_pickaxe", DIAMOND_PICKAXE);
        register("shears", SHEARS);
    }

    private static void register(String name, Item item) {
        BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", name), item);
    }
}
