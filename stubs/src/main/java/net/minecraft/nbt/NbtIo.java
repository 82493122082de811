// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NbtIo (only what the host uses).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        // The root type byte and name are read and ignored, so any root is parsed as a compound
        // here; the real NbtIo throws when the root is not a compound.
        in.readByte();
        in.readUTF();
        return (CompoundTag) readPayload(10, in);
    }

    public static void writeCompressed(CompoundTag tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            write(tag, out);
        }
    }

    public static CompoundTag readCompressed(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            return read(in);
        }
    }

    private static Tag readPayload(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return ByteTag.valueOf(in.readByte());
            case 3: return IntTag.valueOf(in.readInt());
            case 4: return LongTag.valueOf(in.readLong());
            case 8: return StringTag.valueOf(in.readUTF());
            case 11:
                int[] data = new int[in.readInt()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = in.readInt();
                }
                return new IntArrayTag(data);
            case 9:
                byte elementType = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(readPayload(elementType, in));
                }
                return list;
            case 10:
                CompoundTag compound = new CompoundTag();
                for (byte entryType; (entryType = in.readByte()) != 0; ) {
                    compound.m_128365_(in.readUTF(), readPayload(entryType, in));
                }
                return compound;
            // Types not handled above throw here, while the real NbtIo also reads shorts, floats,
            // doubles, byte and long arrays.
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
