// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    private final @Nullable Item item;
    private int count;
    private @Nullable CompoundTag tag;
    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean is(Item other) { return m_41720_() == other; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack out = m_41777_();
        out.count = taken;
        shrink(taken);
        return out;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack out = new ItemStack(item, count);
        out.tag = tag == null ? null : tag.m_6426_();
        return out;
    }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    public int getDamageValue() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    /**
     * Negative damage is stored as given; the game's ItemStack clamps it to zero.
     */
    public void setDamageValue(int damage) {
        if (tag == null) {
            tag = new CompoundTag();
        }
        tag.m_128405_("Damage", damage);
    }

    public @Nullable CompoundTag m_41783_() { return tag; }
    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }
    public Rarity m_41791_() { return m_41720_().getRarity(); }
    /**
     * Ignores any custom name in the tag; the game's hover name prefers that over the item's name.
     */
    public Component m_41786_() { return Component.m_237115_(m_41720_().getDescriptionId()); }

    /** The item's tooltip: its name, then what the item adds. */
    public List<Component> getTooltipLines(@Nullable Player player, TooltipFlag flag) {
        // Only the name and the item's own lines; the game also adds lines such as enchantments.
        List<Component> lines = new ArrayList<>(List.of(m_41786_()));
        m_41720_().appendHoverText(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }
    public ItemStack getCraftingRemainingItem() { return m_41720_().getCraftingRemainingItem(this); }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && isSameItemSameTags(a, b);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.is(b.m_41720_()) && (a.m_41619_() || Objects.equals(a.tag, b.tag));
    }
}
