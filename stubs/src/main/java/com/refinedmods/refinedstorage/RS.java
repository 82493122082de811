// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.RS (the mod class): its blocks, items, block entity types, listeners and channel.
package com.refinedmods.refinedstorage;

import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.api.network.registry.INetworkNodeRegistry;
import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkListener;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeListener;
import com.refinedmods.refinedstorage.apiimpl.network.node.CableNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.GridNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.StorageMonitorNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.diskdrive.DiskDriveNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.storage.FluidStorageNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.storage.StorageNetworkNode;
import com.refinedmods.refinedstorage.block.BaseBlock;
import com.refinedmods.refinedstorage.block.CableBlock;
import com.refinedmods.refinedstorage.block.ControllerBlock;
import com.refinedmods.refinedstorage.block.DiskDriveBlock;
import com.refinedmods.refinedstorage.block.FluidStorageBlock;
import com.refinedmods.refinedstorage.block.GridBlock;
import com.refinedmods.refinedstorage.block.StorageBlock;
import com.refinedmods.refinedstorage.block.StorageMonitorBlock;
import com.refinedmods.refinedstorage.blockentity.CableBlockEntity;
import com.refinedmods.refinedstorage.blockentity.ControllerBlockEntity;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import com.refinedmods.refinedstorage.blockentity.FluidStorageBlockEntity;
import com.refinedmods.refinedstorage.blockentity.StorageBlockEntity;
import com.refinedmods.refinedstorage.blockentity.StorageMonitorBlockEntity;
import com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity;
import com.refinedmods.refinedstorage.item.FluidStorageDiskItem;
import com.refinedmods.refinedstorage.item.StorageDiskItem;
import com.refinedmods.refinedstorage.item.blockitem.BaseBlockItem;
import com.refinedmods.refinedstorage.network.grid.GridClearMessage;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Refined Storage set up in the stand-in host: {@link #setUp()} (called by the mod loader before the mods load)
 * registers the blocks, items and block entity types under "refinedstorage:...", RS's node factories, its
 * Forge listeners and its channel.
 */
public final class RS {
    public static final String ID = "refinedstorage";
    public static final String PROTOCOL_VERSION = "1";

    public static ControllerBlock CONTROLLER;
    public static CableBlock CABLE;
    public static DiskDriveBlock DISK_DRIVE;
    public static GridBlock GRID;
    public static GridBlock CRAFTING_GRID;
    public static GridBlock FLUID_GRID;
    public static StorageBlock STORAGE_BLOCK;
    public static FluidStorageBlock FLUID_STORAGE_BLOCK;
    public static StorageMonitorBlock STORAGE_MONITOR;

    public static StorageDiskItem ONE_K_STORAGE_DISK;
    public static FluidStorageDiskItem SIXTY_FOUR_K_FLUID_STORAGE_DISK;

    public static BlockEntityType<ControllerBlockEntity> CONTROLLER_BLOCK_ENTITY;
    public static BlockEntityType<CableBlockEntity> CABLE_BLOCK_ENTITY;
    public static BlockEntityType<DiskDriveBlockEntity> DISK_DRIVE_BLOCK_ENTITY;
    public static BlockEntityType<GridBlockEntity> GRID_BLOCK_ENTITY;
    public static BlockEntityType<GridBlockEntity> CRAFTING_GRID_BLOCK_ENTITY;
    public static BlockEntityType<GridBlockEntity> FLUID_GRID_BLOCK_ENTITY;
    public static BlockEntityType<StorageBlockEntity> STORAGE_BLOCK_ENTITY;
    public static BlockEntityType<FluidStorageBlockEntity> FLUID_STORAGE_BLOCK_ENTITY;
    public static BlockEntityType<StorageMonitorBlockEntity> STORAGE_MONITOR_BLOCK_ENTITY;

    public static SimpleChannel NETWORK_HANDLER;

    private static boolean setUp;

    private RS() {
    }

    /** Idempotent. */
    public static synchronized void setUp() {
        if (setUp) {
            return;
        }
        setUp = true;

        CONTROLLER = block("controller", new ControllerBlock());
        CABLE = block("cable", new CableBlock());
        DISK_DRIVE = block("disk_drive", new DiskDriveBlock());
        GRID = block("grid", new GridBlock(GridType.NORMAL));
        CRAFTING_GRID = block("crafting_grid", new GridBlock(GridType.CRAFTING));
        FLUID_GRID = block("fluid_grid", new GridBlock(GridType.FLUID));
        STORAGE_BLOCK = block("1k_storage_block", new StorageBlock());
        FLUID_STORAGE_BLOCK = block("64k_fluid_storage_block", new FluidStorageBlock());
        STORAGE_MONITOR = block("storage_monitor", new StorageMonitorBlock());

        ONE_K_STORAGE_DISK = item("1k_storage_disk", new StorageDiskItem(StorageType.ITEM, 1000));
        SIXTY_FOUR_K_FLUID_STORAGE_DISK = item("64k_fluid_storage_disk", new FluidStorageDiskItem(64000));

        CONTROLLER_BLOCK_ENTITY = blockEntity("controller", ControllerBlockEntity::new, CONTROLLER);
        CABLE_BLOCK_ENTITY = blockEntity("cable", CableBlockEntity::new, CABLE);
        DISK_DRIVE_BLOCK_ENTITY = blockEntity("disk_drive", DiskDriveBlockEntity::new, DISK_DRIVE);
        GRID_BLOCK_ENTITY = blockEntity("grid",
            (pos, state) -> new GridBlockEntity(GridType.NORMAL, pos, state), GRID);
        CRAFTING_GRID_BLOCK_ENTITY = blockEntity("crafting_grid",
            (pos, state) -> new GridBlockEntity(GridType.CRAFTING, pos, state), CRAFTING_GRID);
        FLUID_GRID_BLOCK_ENTITY = blockEntity("fluid_grid",
            (pos, state) -> new GridBlockEntity(GridType.FLUID, pos, state), FLUID_GRID);
        STORAGE_BLOCK_ENTITY = blockEntity("1k_storage_block", StorageBlockEntity::new, STORAGE_BLOCK);
        FLUID_STORAGE_BLOCK_ENTITY = blockEntity("64k_fluid_storage_block", FluidStorageBlockEntity::new,
            FLUID_STORAGE_BLOCK);
        STORAGE_MONITOR_BLOCK_ENTITY = blockEntity("storage_monitor", StorageMonitorBlockEntity::new, STORAGE_MONITOR);

        INetworkNodeRegistry nodes = API.instance().getNetworkNodeRegistry();
        factory(nodes, CableNetworkNode.ID, CableNetworkNode::new);
        factory(nodes, DiskDriveNetworkNode.ID, DiskDriveNetworkNode::new);
        factory(nodes, GridNetworkNode.ID, (level, pos) -> new GridNetworkNode(level, pos, GridType.NORMAL));
        factory(nodes, GridNetworkNode.CRAFTING_ID, (level, pos) -> new GridNetworkNode(level, pos, GridType.CRAFTING));
        factory(nodes, GridNetworkNode.FLUID_ID, (level, pos) -> new GridNetworkNode(level, pos, GridType.FLUID));
        factory(nodes, StorageNetworkNode.ONE_K_STORAGE_BLOCK_ID, StorageNetworkNode::new);
        factory(nodes, FluidStorageNetworkNode.SIXTY_FOUR_K_FLUID_STORAGE_BLOCK_ID, FluidStorageNetworkNode::new);
        factory(nodes, StorageMonitorNetworkNode.ID, StorageMonitorNetworkNode::new);

        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BlockEvent.EntityPlaceEvent.class,
            NetworkNodeListener::onBlockPlace);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BlockEvent.BreakEvent.class,
            NetworkNodeListener::onBlockBreak);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, TickEvent.ServerTickEvent.class,
            NetworkListener::onServerTick);

        NETWORK_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(ID, "main_channel"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        NETWORK_HANDLER.messageBuilder(GridClearMessage.class, 0, NetworkDirection.PLAY_TO_SERVER)
            .encoder(GridClearMessage::encode)
            .decoder(GridClearMessage::decode)
            .consumerMainThread((message, ctx) -> GridClearMessage.handle(ctx))
            .add();
    }

    private static <T extends BaseBlock> T block(String name, T block) {
        ResourceLocation id = new ResourceLocation(ID, name);
        BuiltInRegistries.BLOCK.register(id, block);
        BuiltInRegistries.f_257033_.register(id, new BaseBlockItem(block, new Item.Properties()));
        return block;
    }

    private static <T extends Item> T item(String name, T item) {
        BuiltInRegistries.f_257033_.register(new ResourceLocation(ID, name), item);
        return item;
    }

    private static <T extends BlockEntity> BlockEntityType<T> blockEntity(String name,
                                                                        BlockEntityType.BlockEntitySupplier<T> factory,
                                                                        Block block) {
        BlockEntityType<T> type = BlockEntityType.Builder.m_155273_(factory, block).m_58966_(null);
        BuiltInRegistries.BLOCK_ENTITY_TYPE.register(new ResourceLocation(ID, name), type);
        return type;
    }

    private static void factory(INetworkNodeRegistry registry, ResourceLocation id,
                                BiFunction<Level, BlockPos, NetworkNode> constructor) {
        registry.add(id, (tag, level, pos) -> {
            NetworkNode node = constructor.apply(level, pos);
            node.read(tag);
            return node;
        });
    }
}
