/*
 * Keeps each network's log, keyed by its packed position, and the last known skin textures of each
 * logged player, as saved data written with the world. get caches the instance for the last level
 * asked, and forget clears that cache. record and storage add entries only to logs that were
 * already started, while event starts a log if there is none. Every change marks the data dirty so
 * the level's storage writes it. The save method writes a networks list and a skins list to NBT,
 * and load reads them back, trimming each log to the configured maximum.
 */
package com.dorralia.rsaccesslog.log;

import com.dorralia.rsaccesslog.AccessLogConfig;
import com.google.common.collect.Iterables;
import com.mojang.authlib.properties.Property;
import com.refinedmods.refinedstorage.api.network.INetwork;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/**
 * The world's access logs, saved with the world.
 */
public final class AccessLogData extends SavedData {

    /**
     * The key the level's data storage files this data under; a different key would leave existing
     * saved logs unread.
     */
    private static final String NAME = "rsaccesslog";

    /**
     * A single-entry cache of the last level asked for and its data, so repeated get calls skip
     * the storage lookup.
     */
    private static @Nullable ServerLevel lastLevel;
    private static @Nullable AccessLogData lastData;

    /** Logs keyed by network position; a missing one means no log was started for that network. */
    private final Long2ObjectMap<NetworkLog> logs = new Long2ObjectOpenHashMap<>();

    /** The textures property of each player seen in the log, so its skin survives them. */
    private final Map<UUID, String> skins = new HashMap<>();

    public AccessLogData() {
    }

    public static AccessLogData get(ServerLevel level) {
        // The level is compared by identity, so a new level object reloads; the storage creates a
        // fresh AccessLogData when nothing was saved.
        if (level != lastLevel || lastData == null) {
            lastData = level.m_8895_().m_164861_(AccessLogData::load, AccessLogData::new, NAME);
            lastLevel = level;
        }

        return lastData;
    }

    /**
     * After this the cache holds neither the level nor its data, and the next get reloads from
     * storage.
     */
    public static void forget() {
        lastLevel = null;
        lastData = null;
    }

    /** @return the network's log, or {@code null} if none was started for that network. */
    public @Nullable NetworkLog log(BlockPos network) {
        // The position is packed into a long, the same key that start, record and storage use, so
        // all of them address the same log.
        return logs.get(network.m_121878_());
    }

    /**
     * Start a network's log -- idempotent, keeping any existing one.
     *
     * @return the network's log
     */
    public NetworkLog start(BlockPos network, long now) {
        NetworkLog log = logs.get(network.m_121878_());

        if (log == null) {
            log = new NetworkLog(now);
            logs.put(network.m_121878_(), log);
            // Marking dirty here means the new, empty log and its start time are saved even before
            // any entry is added.
            m_77762_();
        }

        return log;
    }

    /** The textures property last seen for a player, or {@code null} if none is known. */
    public @Nullable String skin(UUID player) {
        return skins.get(player);
    }

    void record(INetwork network, UUID player, String name, @Nullable String skin, Item item, @Nullable CompoundTag tag, long amount,
                boolean inserted, Source source, @Nullable Item disk, @Nullable Fluid fluid, long millibuckets, long now, boolean watched) {
        NetworkLog log = logs.get(network.getPosition().m_121878_());

        // A caller that passes watched as true skips the AccessLogs.watched lookup, which would
        // otherwise also prune nodes that have left the network.
        if (log == null || (!watched && !AccessLogs.watched(network))) {
            return; // No log, or no Access Log watching the network
        }

        // The merge window is converted from seconds to milliseconds, so a setting of 5 gives
        // 5000.
        log.add(player, name, item, LogEntry.kept(tag), amount, inserted, source, disk, fluid, millibuckets, now,
            AccessLogConfig.MAX_ENTRIES.get(), AccessLogConfig.MERGE_SECONDS.get() * 1000L);

        // A null skin keeps the last known texture rather than erasing it, and an equal one causes
        // no write.
        if (skin != null && !skin.equals(skins.get(player))) {
            skins.put(player, skin);
        }

        // The entry was added above, so the data is marked dirty whether or not the skin changed.
        m_77762_();
    }

    void storage(INetwork network, ServerPlayer player, Source what, ItemStack store, long items, long millibuckets, int disks, BlockPos at, @Nullable Item crafting,
                 long now) {
        NetworkLog log = logs.get(network.getPosition().m_121878_());

        if (log == null) {
            return;
        }

        CompoundTag tag = store.m_41783_();

        // A copy of the stack's tag, so later changes to the stack don't reach the entry.
        log.storage(player.m_20148_(), player.m_36316_().getName(), store.m_41720_(),
            LogEntry.kept(tag == null ? null : tag.m_6426_()), what, items, millibuckets, disks, at, crafting, now, AccessLogConfig.MAX_ENTRIES.get());

        // Unlike record, this overwrites the stored texture with no equality check, and only when
        // the profile carries one.
        keepSkin(player);

        m_77762_();
    }

    void event(INetwork network, Player player, Source what, Item block, BlockPos at, long now) {
        // Unlike record and storage, an event starts the network's log when there is none, and it
        // does not check for a watching Access Log.
        NetworkLog log = start(network.getPosition(), now);

        log.event(player.m_20148_(), player.m_36316_().getName(), block, what, at, now, AccessLogConfig.MAX_ENTRIES.get());

        // Only a server player's profile gives a skin here; other players are still logged,
        // without a texture.
        if (player instanceof ServerPlayer serverPlayer) {
            keepSkin(serverPlayer);
        }

        m_77762_();
    }

    private void keepSkin(ServerPlayer player) {
        String skin = skinOf(player);

        if (skin != null) {
            skins.put(player.m_20148_(), skin);
        }
    }

    /** The texture of {@code player}'s skin, if their profile carries one. */
    static @Nullable String skinOf(ServerPlayer player) {
        // Only the first textures property is used; a profile with none gives null.
        Property textures = Iterables.getFirst(player.m_36316_().getProperties().get("textures"), null);

        return textures == null ? null : textures.getValue();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag networks = new ListTag();

        for (var network : logs.long2ObjectEntrySet()) {
            CompoundTag saved = new CompoundTag();
            // Each network is saved as its packed position, its start time and its entries, which
            // load reads back under the same keys.
            saved.m_128356_("pos", network.getLongKey());
            saved.m_128356_("since", network.getValue().since);

            ListTag entries = new ListTag();

            for (LogEntry entry : network.getValue().entries()) {
                entries.add(entry.save());
            }

            saved.m_128365_("entries", entries);
            networks.add(saved);
        }

        tag.m_128365_("networks", networks);

        ListTag savedSkins = new ListTag();

        skins.forEach((player, texture) -> {
            CompoundTag skin = new CompoundTag();
            // The player is written as a UUID, so the UUID check in load finds it.
            skin.m_128362_("player", player);
            skin.m_128359_("textures", texture);
            savedSkins.add(skin);
        });

        tag.m_128365_("skins", savedSkins);

        return tag;
    }

    private static AccessLogData load(CompoundTag tag) {
        AccessLogData data = new AccessLogData();
        // The limit is read at load time, so lowering the configured maximum trims saved logs the
        // next time they load.
        int max = AccessLogConfig.MAX_ENTRIES.get();

        // Type 10 is the NBT compound type, so a list stored with any other element type reads as
        // empty.
        ListTag networks = tag.m_128437_("networks", 10);

        for (int i = 0; i < networks.size(); ++i) {
            CompoundTag saved = networks.m_128728_(i);
            NetworkLog log = new NetworkLog(saved.m_128454_("since"));

            ListTag entries = saved.m_128437_("entries", 10);

            for (int j = 0; j < entries.size(); ++j) {
                LogEntry entry = LogEntry.load(entries.m_128728_(j));

                // Entries that LogEntry.load cannot read come back as null and are dropped.
                if (entry != null) {
                    log.load(entry);
                }
            }

            // Trimming happens only after every entry is loaded, so it sees the whole log.
            log.trim(max);
            data.logs.put(saved.m_128454_("pos"), log);
        }

        ListTag savedSkins = tag.m_128437_("skins", 10);

        for (int i = 0; i < savedSkins.size(); ++i) {
            CompoundTag skin = savedSkins.m_128728_(i);

            // Skin records that have no player UUID are skipped.
            if (skin.m_128403_("player")) {
                data.skins.put(skin.m_128342_("player"), skin.m_128461_("textures"));
            }
        }

        return data;
    }
}
