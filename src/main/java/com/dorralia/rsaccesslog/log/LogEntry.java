package com.dorralia.rsaccesslog.log;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * One row in a network's log. Entries are aggregates - repeated moves of the same thing by the same
 * player within a short window fold into one row (see {@link NetworkLog}), so a steady trickle of items
 * reads as a single growing number rather than drowning the list.
 *
 * <p>The same type covers a few different things - an item or fluid moved, a storage change, or a
 * machine event. The fields that do not apply stay at zero/null, which keeps the rendering code in one
 * place.
 */
public final class LogEntry {
    /** Size above which a persisted NBT tag is trimmed down by {@link #kept}. */
    private static final int MAX_TAG_BYTES = 2048;
    /** Cap on a kept custom name. */
    private static final int MAX_NAME = 512;

    /** When the activity began, in milliseconds. */
    public long first;
    /** When it last happened - the row moves to the top when this changes. */
    public long last;
    /**
     * Must not be null: sameAs calls equals on it, and load drops rows without a player.
     */
    public final UUID player;
    /** Name as it was shown when the entry was made. */
    public String name;
    /** What was moved, or the block involved in an event. */
    public final Item item;
    /** The customizations of the item. */
    @Nullable
    public final CompoundTag tag;
    /** Item count, or the number of items for storage events. One for machine events. */
    public long amount;
    /**
     * When set, the tag belongs to the fluid: stack() leaves it off the item and fluidStack()
     * attaches it.
     */
    @Nullable
    public final Fluid fluid;
    /** Fluid in millibuckets. */
    public long millibuckets;
    /** Into the network ('+') or out of it ('-'). Always false for machine events. */
    public final boolean inserted;
    /**
     * Saved and sent as its ordinal, so reordering the Source constants changes the meaning of
     * existing saves and of packets.
     */
    public final Source source;
    /** How many fold-ins landed on this row. */
    public int actions;
    /** The machine involved. Null for plain item and fluid movements. */
    @Nullable
    public final BlockPos at;
    /** A second item related to the activity. Null otherwise. */
    @Nullable
    public final Item result;
    /** Assigned by the owning log when the entry is created or loaded. */
    public long id;

    /** Bumped on every change to this entry; viewers send only entries newer than what they last got. */
    long changed;

    /**
     * Built lazily by stack(). Item, tag and fluid are final, so the cached stack stays valid.
     */
    @Nullable
    private ItemStack stack;

    public LogEntry(long first, long last, UUID player, String name, Item item, @Nullable CompoundTag tag,
                    long amount, boolean inserted, Source source, int actions, @Nullable BlockPos at,
                    @Nullable Item result, @Nullable Fluid fluid, long millibuckets) {
        this.first = first;
        this.last = last;
        this.player = player;
        this.name = name;
        this.item = item;
        this.tag = tag;
        this.amount = amount;
        this.inserted = inserted;
        this.source = source;
        this.actions = actions;
        this.at = at;
        this.result = result;
        this.fluid = fluid;
        this.millibuckets = millibuckets;
    }

    /**
     * The bucket item of a fluid, with the vanilla bucket as the fallback for fluids that do not define
     * one.
     */
    public static Item bucketOf(Fluid fluid) {
        Item bucket = fluid.m_6859_();
        // Fluids whose bucket is Items.f_41852_ show Items.f_42446_ instead.
        return bucket == Items.f_41852_ ? Items.f_42446_ : bucket;
    }

    /**
     * What of an NBT tag is worth keeping: the tag itself if it is small or absent, just the custom name
     * if it is big, and nothing if it is big and has no short custom name.
     */
    @Nullable
    static CompoundTag kept(@Nullable CompoundTag tag) {
        // An absent or small tag is returned as the same instance, not a copy.
        if (tag == null || tag.m_263179_() <= MAX_TAG_BYTES) {
            return tag;
        }

        CompoundTag displayTag = tag.m_128469_("display");
        // Only a Name of type 8 with at most MAX_NAME characters survives. Every other key, inside
        // display or not, is dropped.
        if (displayTag.m_128425_("Name", 8) && displayTag.m_128461_("Name").length() <= MAX_NAME) {
            CompoundTag out = new CompoundTag();
            out.m_128359_("Name", displayTag.m_128461_("Name"));

            CompoundTag result = new CompoundTag();
            result.m_128365_("display", out);
            return result;
        }

        // A big tag with no usable name becomes null, so the row then compares equal to untagged
        // rows of the same item in sameAs and can fold with them.
        return null;
    }

    /** Whether this entry is the same activity as a freshly arrived one, for folding them together. */
    boolean sameAs(UUID player, Item item, @Nullable CompoundTag tag, boolean inserted, Source source,
                   @Nullable Item result, @Nullable Fluid fluid) {
        // Compare the relatively expensive tag last.
        return this.item == item && this.fluid == fluid && this.inserted == inserted
            && this.source == source && this.result == result
            && Objects.equals(this.tag, tag)
            && this.player.equals(player);
    }

    /**
     * A display stack with the logged customizations applied. Cached so it is not rebuilt on every
     * request.
     */
    public ItemStack stack() {
        if (stack == null) {
            ItemStack made = new ItemStack(item);
            if (tag != null && fluid == null) {
                made.m_41751_(tag.m_6426_());
            }
            stack = made;
        }
        return stack;
    }

    /** The fluid as one bucket's worth. Null for non-fluid rows. */
    @Nullable
    public FluidStack fluidStack() {
        // Always one bucket (1000), whatever millibuckets holds. The count is shown separately.
        return fluid == null ? null : new FluidStack(fluid, 1000, tag == null ? null : tag.m_6426_());
    }

    public CompoundTag save() {
        CompoundTag out = new CompoundTag();
        out.m_128356_("first", first);
        out.m_128356_("last", last);
        out.m_128362_("player", player);
        out.m_128359_("name", name);
        // String.valueOf keeps an unregistered item from throwing here.
        out.m_128359_("item", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        if (tag != null) {
            out.m_128365_("tag", tag);
        }
        out.m_128356_("amount", amount);
        out.m_128379_("inserted", inserted);
        // Written as one byte, read back through Source.of.
        out.m_128344_("source", (byte) source.ordinal());
        out.m_128405_("actions", actions);
        if (at != null) {
            out.m_128356_("at", at.m_121878_());
        }
        if (result != null) {
            out.m_128359_("result", String.valueOf(ForgeRegistries.ITEMS.getKey(result)));
        }
        if (fluid != null) {
            out.m_128359_("fluid", String.valueOf(ForgeRegistries.FLUIDS.getKey(fluid)));
        }
        // Left out when zero. load clamps the read value to at least zero.
        if (millibuckets != 0) {
            out.m_128356_("mb", millibuckets);
        }
        return out;
    }

    /**
     * Null for entries the running version cannot make sense of - an item or a fluid that is no longer
     * registered. Those are dropped rather than rendered as air.
     */
    @Nullable
    public static LogEntry load(CompoundTag in) {
        Item item = itemOf(in.m_128461_("item"));
        // A row without a player is dropped, because the constructor and sameAs need a non-null
        // UUID.
        if (item == null || !in.m_128403_("player")) {
            return null;
        }

        Fluid fluid = null;
        if (in.m_128425_("fluid", 8)) {
            fluid = fluidOf(in.m_128461_("fluid"));
            if (fluid == null) {
                return null;
            }
        }

        // An unknown result item only blanks the result. Unlike item and fluid, it does not drop
        // the row.
        Item result = in.m_128425_("result", 8) ? itemOf(in.m_128461_("result")) : null;
        Source source = Source.of(in.m_128445_("source"));
        boolean fluidEntry = fluid != null;

        // Plain item and machine rows get at least 1, while storage and fluid rows may be 0. A
        // saved amount of -5 loads as 1 on an item row and as 0 on a fluid row.
        long amount = Math.max(!source.aboutStorage() && !fluidEntry ? 1 : 0, in.m_128454_("amount"));

        return new LogEntry(
            in.m_128454_("first"), in.m_128454_("last"), in.m_128342_("player"),
            in.m_128461_("name"), item,
            in.m_128425_("tag", 10) ? in.m_128469_("tag") : null,
            amount, in.m_128471_("inserted"), source, Math.max(1, in.m_128451_("actions")),
            in.m_128425_("at", 4) ? BlockPos.m_122022_(in.m_128454_("at")) : null, result,
            fluid, Math.max(0, in.m_128454_("mb"))
        );
    }

    @Nullable
    private static Item itemOf(String id) {
        // A malformed id gives a null key, handled the same as an unknown id.
        ResourceLocation key = ResourceLocation.m_135820_(id);
        Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
        // Items.f_41852_ counts as unknown, so load drops the row.
        return item == Items.f_41852_ ? null : item;
    }

    @Nullable
    private static Fluid fluidOf(String id) {
        ResourceLocation key = ResourceLocation.m_135820_(id);
        Fluid fluid = key == null ? null : ForgeRegistries.FLUIDS.getValue(key);
        return fluid == null || fluid == Fluids.f_76191_ ? null : fluid;
    }

    /**
     * The field order and the presence flags must match read() exactly.
     */
    public void write(FriendlyByteBuf buf) {
        buf.writeLong(first);
        buf.writeLong(last);
        buf.m_130077_(player);
        // Cut to 64 characters because read() rejects longer strings.
        buf.m_130072_(name.length() > 64 ? name.substring(0, 64) : name, 64);
        buf.m_236818_(BuiltInRegistries.f_257033_, item);
        buf.m_130079_(tag);
        buf.m_130103_(amount);
        buf.writeBoolean(inserted);
        buf.writeByte(source.ordinal());
        buf.m_130130_(actions);
        buf.writeBoolean(at != null);
        if (at != null) {
            buf.m_130064_(at);
        }
        buf.writeBoolean(result != null);
        if (result != null) {
            buf.m_236818_(BuiltInRegistries.f_257033_, result);
        }
        buf.writeBoolean(fluid != null);
        if (fluid != null) {
            buf.m_236818_(BuiltInRegistries.f_257020_, fluid);
        }
        buf.m_130103_(millibuckets);
        buf.m_130103_(id);
    }

    public static LogEntry read(FriendlyByteBuf buf) {
        long first = buf.readLong();
        long last = buf.readLong();
        UUID player = buf.m_130259_();
        String name = buf.m_130136_(64);
        Item item = buf.m_236816_(BuiltInRegistries.f_257033_);
        CompoundTag tag = buf.m_130260_();
        long amount = buf.m_130258_();
        boolean inserted = buf.readBoolean();
        Source source = Source.of(buf.readByte());
        int actions = buf.m_130242_();

        BlockPos at = buf.readBoolean() ? buf.m_130135_() : null;

        Item result = null;
        if (buf.readBoolean()) {
            result = buf.m_236816_(BuiltInRegistries.f_257033_);
        }

        Fluid fluid = null;
        if (buf.readBoolean()) {
            fluid = buf.m_236816_(BuiltInRegistries.f_257020_);
        }

        long millibuckets = buf.m_130258_();
        // A null item becomes Items.f_41852_ because item is treated as non-null. Fluids.f_76191_
        // becomes null so the row is not taken for a fluid row.
        LogEntry out = new LogEntry(first, last, player, name, item == null ? Items.f_41852_ : item,
            tag, amount, inserted, source, actions, at, result,
            fluid == Fluids.f_76191_ ? null : fluid, millibuckets);
        // Taken from the wire as-is, not assigned by a log.
        out.id = buf.m_130258_();
        return out;
    }
}
