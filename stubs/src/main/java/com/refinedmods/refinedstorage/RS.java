// Stand-in for RS 1.12.4's RS (the mod class).
package com.refinedmods.refinedstorage;

import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeListener;
import com.refinedmods.refinedstorage.block.*;
import com.refinedmods.refinedstorage.blockentity.*;
import com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity;
import com.refinedmods.refinedstorage.item.StorageDiskItem;
import com.refinedmods.refinedstorage.item.blockitem.BaseBlockItem;
import com.refinedmods.refinedstorage.network.grid.GridClearMessage;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.SimpleChannel;

public final class RS {
    public static final String ID = "refinedstorage";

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
    public static StorageDiskItem SIXTY_FOUR_K_FLUID_STORAGE_DISK;
    public static BlockEntityType<?> CONTROLLER_BLOCK_ENTITY;
    public static BlockEntityType<?> CABLE_BLOCK_ENTITY;
    public static BlockEntityType<?> DISK_DRIVE_BLOCK_ENTITY;
    public static BlockEntityType<?> GRID_BLOCK_ENTITY;
    public static BlockEntityType<?> STORAGE_BLOCK_ENTITY;
    public static BlockEntityType<?> FLUID_STORAGE_BLOCK_ENTITY;
    public static BlockEntityType<?> STORAGE_MONITOR_BLOCK_ENTITY;
    public static SimpleChannel NETWORK_HANDLER;

    /**
     * Registers every block, item, block entity type, listener and message directly, and returns
     * at once on any later call, so these static fields stay null until the first call. Refined
     * Storage itself registers through Forge deferred registers during mod loading and keeps its
     * blocks in separate holder classes, not in fields of RS.
     */
    public static void setUp() {
        if (CONTROLLER != null) {
            return;
        }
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
        SIXTY_FOUR_K_FLUID_STORAGE_DISK = item("64k_fluid_storage_disk", new StorageDiskItem(StorageType.FLUID, 64000));
        CONTROLLER_BLOCK_ENTITY = blockEntity("controller", ControllerBlockEntity::new, CONTROLLER);
        CABLE_BLOCK_ENTITY = blockEntity("cable", CableBlockEntity::new, CABLE);
        DISK_DRIVE_BLOCK_ENTITY = blockEntity("disk_drive", DiskDriveBlockEntity::new, DISK_DRIVE);
        GRID_BLOCK_ENTITY = blockEntity("grid", GridBlockEntity::new, GRID, CRAFTING_GRID, FLUID_GRID);
        STORAGE_BLOCK_ENTITY = blockEntity("1k_storage_block", StorageBlockEntity::new, STORAGE_BLOCK);
        FLUID_STORAGE_BLOCK_ENTITY = blockEntity("64k_fluid_storage_block", FluidStorageBlockEntity::new, FLUID_STORAGE_BLOCK);
        STORAGE_MONITOR_BLOCK_ENTITY = blockEntity("storage_monitor", StorageMonitorBlockEntity::new, STORAGE_MONITOR);

        MinecraftForge.EVENT_BUS.addListener(NetworkNodeListener::onBlockPlace);
        MinecraftForge.EVENT_BUS.addListener(NetworkNodeListener::onBlockBreak);
        MinecraftForge.EVENT_BUS.addListener(API::unload);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, TickEvent.ServerTickEvent.class, e -> {
            if (e.phase == TickEvent.Phase.START) {
                e.getServer().getAllLevels().forEach(level -> API.instance().getNetworkManager(level).all().forEach(INetwork::update));
            }
        });

        NETWORK_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(ID, "main_channel"), () -> "1", "1"::equals, "1"::equals);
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

    private static <T extends Item> T item(String name, T item) { return BuiltInRegistries.f_257033_.register(new ResourceLocation(ID, name), item); }

    private static <T extends BlockEntity> BlockEntityType<T> blockEntity(String name, BlockEntityType.BlockEntitySupplier<T> factory, Block... blocks) {
        return BuiltInRegistries.BLOCK_ENTITY_TYPE.register(new ResourceLocation(ID, name), BlockEntityType.Builder.m_155273_(factory, blocks).m_58966_(null));
    }
}
