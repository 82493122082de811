// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.IdMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps a buffer instead of extending ByteBuf as the real class does.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }

    public boolean readBoolean() { return source.readBoolean(); }
    public ByteBuf writeByte(int value) { return source.writeByte(value); }

    public byte readByte() { return source.readByte(); }
    public ByteBuf writeLong(long value) { return source.writeLong(value); }

    public long readLong() { return source.readLong(); }
    public FriendlyByteBuf m_130130_(int value) { return m_130103_(value & 0xFFFFFFFFL); }
    /**
     * Casts the varlong result and checks no length, while the real varint read throws past five
     * bytes.
     */
    public int m_130242_() { return (int) m_130258_(); }

    public FriendlyByteBuf m_130103_(long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) {
            source.writeByte((int) (value & 0x7F) | 0x80);
        }
        source.writeByte((int) value);
        return this;
    }

    public long m_130258_() {
        long value = 0;
        byte b;
        int shift = 0;
        do {
            b = source.readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }
    public FriendlyByteBuf m_130070_(String value) { return m_130072_(value, 32767); }

    public FriendlyByteBuf m_130072_(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big: " + value.length() + " > " + maxLength);
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() { return m_130136_(32767); }

    /**
     * Only the decoded length is checked, after reading; the real method first rejects an encoded
     * length over three times maxLength.
     */
    public String m_130136_(int maxLength) {
        int length = m_130242_();
        String value = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength) {
            throw new IllegalStateException("String too big: " + value.length() + " > " + maxLength);
        }
        return value;
    }

    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        try {
            if (tag == null) {
                source.writeByte(0);
            } else {
                NbtIo.write(tag, new ByteBufOutputStream(source));
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    /**
     * The compound is read with no size cap, while the real method limits it to 2,097,152 bytes.
     */
    public @Nullable CompoundTag m_130260_() {
        if (source.getByte(source.readerIndex()) == 0) {
            source.readByte();
            return null;
        }
        try {
            return NbtIo.read(new ByteBufInputStream(source));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.m_122022_(source.readLong()); }
    public <T> void m_236818_(IdMap<T> map, T value) { m_130130_(map.getId(value)); }
    public <T> @Nullable T m_236816_(IdMap<T> map) { return map.byId(m_130242_()); }
}
