// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NumericTag (only what the host uses).
package net.minecraft.nbt;

/** A number tag; a compound reads any number tag as the width it asks for. */
public abstract class NumericTag implements Tag {
    public abstract long getAsLong();

    public int getAsInt() {
        return (int) getAsLong();
    }

    public byte getAsByte() {
        return (byte) getAsLong();
    }

    @Override
    public String getAsString() {
        return Long.toString(getAsLong());
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsLong() == getAsLong();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getAsLong()) * 31 + getId();
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
