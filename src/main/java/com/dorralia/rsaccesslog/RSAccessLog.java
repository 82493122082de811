/*
 * Registers the Access Log block, its item and block entity, both config specs and the saved-node
 * factory, then connects Forge events to the log's static helpers. Player ticks open and close
 * recording for each server-side player. Server ticks reset the recorder, flush Stores, clear
 * Tamper and refresh open log screens. Closing a grid or disk drive screen, logging out and
 * stopping the server hand work to the same helpers, and the last two drop cached state. Block
 * breaks and placements go to Tamper and Stores at set priorities.
 */
package com.dorralia.rsaccesslog;

import com.dorralia.rsaccesslog.block.AccessLogBlock;
import com.dorralia.rsaccesslog.block.AccessLogBlockEntity;
import com.dorralia.rsaccesslog.block.AccessLogNetworkNode;
import com.dorralia.rsaccesslog.log.AccessLogData;
import com.dorralia.rsaccesslog.log.AccessLogs;
import com.dorralia.rsaccesslog.log.GridLogs;
import com.dorralia.rsaccesslog.log.LogViewers;
import com.dorralia.rsaccesslog.log.Recorder;
import com.dorralia.rsaccesslog.log.Source;
import com.dorralia.rsaccesslog.log.Stores;
import com.dorralia.rsaccesslog.log.Tamper;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.dorralia.rsaccesslog.net.RequestLogMessage;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.container.DiskDriveContainerMenu;
import com.refinedmods.refinedstorage.container.GridContainerMenu;
import com.refinedmods.refinedstorage.item.blockitem.BaseBlockItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point.
 */
@Mod(RSAccessLog.MOD_ID)
public final class RSAccessLog {
    public static final String MOD_ID = "rsaccesslog";

    public static final Logger LOGGER = LoggerFactory.getLogger("Refined Storage Access Log");

    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
        ForgeRegistries.BLOCKS,
        MOD_ID
    );
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
        ForgeRegistries.ITEMS,
        MOD_ID
    );
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
        ForgeRegistries.BLOCK_ENTITY_TYPES,
        MOD_ID
    );

    /**
     * Block, item, block entity and network node all use the path "access_log".
     */
    public static final RegistryObject<AccessLogBlock> BLOCK = BLOCKS.register("access_log", AccessLogBlock::new);
    /**
     * BLOCK.get() sits inside the supplier, so it runs only when items register, which Forge does
     * after blocks.
     */
    public static final RegistryObject<Item> ITEM = ITEMS.register(
        "access_log",
        () -> new BaseBlockItem(BLOCK.get(), new Item.Properties())
    );
    public static final RegistryObject<BlockEntityType<AccessLogBlockEntity>> BLOCK_ENTITY = BLOCK_ENTITIES.register(
        "access_log",
        () -> BlockEntityType.Builder.m_155273_(AccessLogBlockEntity::new, BLOCK.get()).m_58966_(null)
    );

    /**
     * Refined Storage's creative tab "refinedstorage:general"; fillTab compares each tab's key
     * against it.
     */
    private static final ResourceKey<CreativeModeTab> RS_TAB = ResourceKey.m_135785_(
        Registries.f_279569_,
        new ResourceLocation("refinedstorage", "general")
    );

    /**
     * Each DeferredRegister must be attached to the mod bus here, before registration events fire,
     * or its entries are never created.
     */
    public RSAccessLog() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        modBus.addListener(RSAccessLog::fillTab);
        modBus.addListener(RSAccessLog::setUp);

        // The common spec holds history size, merge time and energy; the client spec holds only
        // the list style.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AccessLogConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, AccessLogClientConfig.SPEC);

        LogNetwork.register();

        IEventBus forgeBus = MinecraftForge.EVENT_BUS;

        // Recording and cache lifecycle.
        forgeBus.addListener(RSAccessLog::onPlayerTick);
        forgeBus.addListener(RSAccessLog::onServerTick);
        forgeBus.addListener(RSAccessLog::onLevelUnload);
        forgeBus.addListener(RSAccessLog::onLoggedOut);
        forgeBus.addListener(RSAccessLog::onServerStopped);
        forgeBus.addListener(RSAccessLog::onScreenClosed);

        // Block breaks and placements, watched for tampering and for storage blocks.
        forgeBus.addListener(EventPriority.LOWEST, false, BlockEvent.BreakEvent.class, Tamper::breaking);
        forgeBus.addListener(EventPriority.HIGHEST, false, BlockEvent.EntityPlaceEvent.class, Tamper::placing);
        forgeBus.addListener(EventPriority.LOWEST, true, BlockEvent.EntityPlaceEvent.class, Tamper::placed);
        forgeBus.addListener(EventPriority.LOWEST, false, BlockEvent.BreakEvent.class, Stores::breaking);
        forgeBus.addListener(EventPriority.LOWEST, true, BlockEvent.EntityPlaceEvent.class, Stores::placed);
    }

    private static void setUp(FMLCommonSetupEvent event) {
        // enqueueWork defers the registration out of parallel setup. The factory rebuilds a saved
        // node by constructing it at world and pos, then reading its tag. It uses the same ID that
        // AccessLogNetworkNode.getId returns.
        event.enqueueWork(() ->
            API.instance().getNetworkNodeRegistry().add(
                AccessLogNetworkNode.ID,
                (tag, world, pos) -> {
                    AccessLogNetworkNode node = new AccessLogNetworkNode(world, pos);
                    node.read(tag);
                    return node;
                }
            )
        );
    }

    private static void fillTab(BuildCreativeModeTabContentsEvent event) {
        // Only the Refined Storage tab receives the item; every other tab is left unchanged.
        if (event.getTabKey().equals(RS_TAB)) {
            event.accept(ITEM);
        }
    }

    /**
     * Brackets each server-side player tick so the recorder can attribute the changes made
     * during it to the player's carried item.
     */
    private static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Client-side player ticks are ignored.
        if (event.side != LogicalSide.SERVER) {
            return;
        }
        // START opens a recording for this player with Source.CARRIED; END closes it, so changes
        // made in between are credited to that player.
        if (event.phase == TickEvent.Phase.START) {
            Recorder.begin(event.player, Source.CARRIED);
        } else {
            Recorder.end();
        }
    }

    private static void onServerTick(TickEvent.ServerTickEvent event) {
        // Recorder.reset runs only at the start of a server tick. Stores.flush and Tamper.reset
        // run in both phases, so twice each tick.
        if (event.phase == TickEvent.Phase.START) {
            Recorder.reset();
        }
        // Flush pending storage changes and clear the tick's break/place state.
        Stores.flush();
        Tamper.reset();
        // Keep open Access Log screens up to date.
        if (event.phase == TickEvent.Phase.END) {
            // Open log screens are refreshed only at END, after that phase's flush.
            LogViewers.tick(event.getServer());
        }
    }

    private static void onLevelUnload(LevelEvent.Unload event) {
        // Drop the cached log data when a server level unloads.
        if (!event.getLevel().m_5776_()) {
            AccessLogData.forget();
        }
    }

    /**
     * Hands a real player's closed grid or disk drive screen to its recorder.
     */
    private static void onScreenClosed(PlayerContainerEvent.Close event) {
        // Only ServerPlayers that are not FakePlayers count. Menus other than a grid or a disk
        // drive are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player) || player instanceof FakePlayer) {
            return;
        }
        AbstractContainerMenu screen = event.getContainer();
        if (screen instanceof GridContainerMenu) {
            Recorder.closed(player, screen);
        } else if (screen instanceof DiskDriveContainerMenu) {
            Stores.closed(player);
        }
    }

    private static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Each per-player cache is keyed by the player's m_20148_ value; dropping the entries here
        // keeps them from outliving the session.
        RequestLogMessage.forget(event.getEntity().m_20148_());
        GridLogs.forget(event.getEntity().m_20148_());
        LogViewers.forget(event.getEntity().m_20148_());
    }

    private static void onServerStopped(ServerStoppedEvent event) {
        // Drop every cache so a later world in the same process starts fresh.
        AccessLogData.forget();
        AccessLogs.forget();
        Recorder.forget();
        RequestLogMessage.forgetAll();
        GridLogs.forgetAll();
        LogViewers.forgetAll();
        Tamper.forget();
        Stores.forget();
    }
}
