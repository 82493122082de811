// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu (only what RS Access Log and the host use).
package net.minecraft.world.inventory;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** The server side of an open screen: slots, the stack on the cursor, and plain vanilla clicks. */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    /** containerId */
    public final int f_38840_;
    private final NonNullList<ItemStack> lastSlots = NonNullList.create();
    private final @Nullable MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;
    private int quickcraftType = -1;
    private int quickcraftStatus;
    private final Set<Slot> quickcraftSlots = new HashSet<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    public Slot getSlot(int index) {
        return f_38839_.get(index);
    }

    /** getCarried: the stack on the cursor. */
    public ItemStack m_142621_() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    /** Moves the stack of slot {@code index} somewhere else in the menu (shift-click); gives what was moved, or empty. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** broadcastChanges: notes each slot's stack (the host has no remote client to send them to). */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack current = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(lastSlots.get(i), current)) {
                lastSlots.set(i, current.m_41777_());
            }
        }
    }

    /** A container of this menu changed. */
    public void slotsChanged(Container container) {
        m_38946_();
    }

    /** The menu closes: a server player's cursor stack goes back into the inventory (or is dropped). */
    public void removed(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            ItemStack stack = m_142621_();
            if (!stack.m_41619_()) {
                if (!serverPlayer.m_9232_()) {
                    player.getInventory().placeItemBackInInventory(stack);
                } else {
                    player.drop(stack, false);
                }
                setCarried(ItemStack.f_41583_);
            }
        }
    }

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return true;
    }

    public boolean canDragTo(Slot slot) {
        return true;
    }

    /** clicked: a click on slot {@code slotId} with mouse {@code button}. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        try {
            doClick(slotId, button, clickType, player);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Container click failed: slot " + slotId + ", button " + button + ", " + clickType + " in " + getClass().getName(), e);
        }
    }

    private void doClick(int slotId, int button, ClickType clickType, Player player) {
        Inventory inventory = player.getInventory();
        if (clickType == ClickType.QUICK_CRAFT) {
            quickCraft(slotId, button, player);
            return;
        }
        if (quickcraftStatus != 0) {
            resetQuickCraft();
            return;
        }
        switch (clickType) {
            case PICKUP -> pickup(slotId, button, player);
            case QUICK_MOVE -> {
                if (slotId < 0) {
                    return;
                }
                Slot slot = f_38839_.get(slotId);
                if (!slot.mayPickup(player)) {
                    return;
                }
                ItemStack moved = quickMoveStack(player, slotId);
                while (!moved.m_41619_() && ItemStack.isSameItem(slot.m_7993_(), moved)) {
                    moved = quickMoveStack(player, slotId);
                }
            }
            case SWAP -> {
                if (slotId < 0 || !(button >= 0 && button < 9 || button == 40)) {
                    return;
                }
                Slot slot = f_38839_.get(slotId);
                ItemStack held = inventory.getItem(button);
                ItemStack inSlot = slot.m_7993_();
                if (held.m_41619_() && inSlot.m_41619_()) {
                    return;
                }
                if (held.m_41619_()) {
                    if (slot.mayPickup(player)) {
                        inventory.setItem(button, inSlot);
                        slot.set(ItemStack.f_41583_);
                        slot.onTake(player, inSlot);
                    }
                } else if (inSlot.m_41619_()) {
                    if (slot.mayPlace(held)) {
                        int max = slot.getMaxStackSize(held);
                        if (held.m_41613_() > max) {
                            slot.setByPlayer(held.split(max));
                        } else {
                            inventory.setItem(button, ItemStack.f_41583_);
                            slot.setByPlayer(held);
                        }
                    }
                } else if (slot.mayPickup(player) && slot.mayPlace(held)) {
                    int max = slot.getMaxStackSize(held);
                    if (held.m_41613_() > max) {
                        slot.setByPlayer(held.split(max));
                        slot.onTake(player, inSlot);
                        if (!inventory.add(inSlot)) {
                            player.drop(inSlot, true);
                        }
                    } else {
                        inventory.setItem(button, inSlot);
                        slot.setByPlayer(held);
                        slot.onTake(player, inSlot);
                    }
                }
            }
            case CLONE -> {
                if (player.isCreative() && m_142621_().m_41619_() && slotId >= 0) {
                    Slot slot = f_38839_.get(slotId);
                    if (slot.m_6657_()) {
                        ItemStack clone = slot.m_7993_().m_41777_();
                        clone.setCount(clone.getMaxStackSize());
                        setCarried(clone);
                    }
                }
            }
            case THROW -> {
                if (m_142621_().m_41619_() && slotId >= 0) {
                    Slot slot = f_38839_.get(slotId);
                    int count = button == 0 ? 1 : slot.m_7993_().m_41613_();
                    ItemStack thrown = slot.safeTake(count, Integer.MAX_VALUE, player);
                    if (!thrown.m_41619_()) {
                        player.drop(thrown, true);
                    }
                }
            }
            case PICKUP_ALL -> pickupAll(slotId, button, player);
            default -> {
            }
        }
    }

    private void pickup(int slotId, int button, Player player) {
        if (button != 0 && button != 1) {
            return;
        }
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!m_142621_().m_41619_()) {
                if (button == 0) {
                    player.drop(m_142621_(), true);
                    setCarried(ItemStack.f_41583_);
                } else {
                    player.drop(m_142621_().split(1), true);
                }
            }
            return;
        }
        if (slotId < 0) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        ItemStack cursor = m_142621_();
        if (inSlot.m_41619_()) {
            if (!cursor.m_41619_()) {
                int amount = button == 0 ? cursor.m_41613_() : 1;
                setCarried(slot.safeInsert(cursor, amount));
            }
        } else if (slot.mayPickup(player)) {
            if (cursor.m_41619_()) {
                int amount = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                slot.tryRemove(amount, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    setCarried(taken);
                    slot.onTake(player, taken);
                });
            } else if (slot.mayPlace(cursor)) {
                if (ItemStack.isSameItemSameTags(inSlot, cursor)) {
                    int amount = button == 0 ? cursor.m_41613_() : 1;
                    setCarried(slot.safeInsert(cursor, amount));
                } else if (cursor.m_41613_() <= slot.getMaxStackSize(cursor)) {
                    setCarried(inSlot);
                    slot.setByPlayer(cursor);
                }
            } else if (ItemStack.isSameItemSameTags(inSlot, cursor)) {
                slot.tryRemove(inSlot.m_41613_(), cursor.getMaxStackSize() - cursor.m_41613_(), player).ifPresent(taken -> {
                    cursor.grow(taken.m_41613_());
                    slot.onTake(player, taken);
                });
            }
        }
        slot.setChanged();
    }

    private void pickupAll(int slotId, int button, Player player) {
        if (slotId < 0) {
            return;
        }
        Slot clicked = f_38839_.get(slotId);
        ItemStack cursor = m_142621_();
        if (cursor.m_41619_() || clicked.m_6657_() && clicked.mayPickup(player)) {
            return;
        }
        int start = button == 0 ? 0 : f_38839_.size() - 1;
        int step = button == 0 ? 1 : -1;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = start; i >= 0 && i < f_38839_.size() && cursor.m_41613_() < cursor.getMaxStackSize(); i += step) {
                Slot slot = f_38839_.get(i);
                if (slot.m_6657_() && canItemQuickReplace(slot, cursor, true) && slot.mayPickup(player)
                    && canTakeItemForPickAll(cursor, slot)) {
                    ItemStack stack = slot.m_7993_();
                    if (pass != 0 || stack.m_41613_() != stack.getMaxStackSize()) {
                        ItemStack taken = slot.safeTake(stack.m_41613_(), cursor.getMaxStackSize() - cursor.m_41613_(), player);
                        cursor.grow(taken.m_41613_());
                    }
                }
            }
        }
    }

    /** A drag over several slots: start (header 0), add slots (1), then spread the cursor stack (2). */
    private void quickCraft(int slotId, int button, Player player) {
        int previousStatus = quickcraftStatus;
        quickcraftStatus = button & 3;
        if ((previousStatus != 1 || quickcraftStatus != 2) && previousStatus != quickcraftStatus) {
            resetQuickCraft();
            return;
        }
        if (m_142621_().m_41619_()) {
            resetQuickCraft();
            return;
        }
        if (quickcraftStatus == 0) {
            quickcraftType = button >> 2 & 3;
            if (quickcraftType == 0 || quickcraftType == 1 || quickcraftType == 2 && player.isCreative()) {
                quickcraftStatus = 1;
                quickcraftSlots.clear();
            } else {
                resetQuickCraft();
            }
        } else if (quickcraftStatus == 1) {
            if (slotId < 0) {
                return;
            }
            Slot slot = f_38839_.get(slotId);
            ItemStack cursor = m_142621_();
            if (canItemQuickReplace(slot, cursor, true) && slot.mayPlace(cursor)
                && (quickcraftType == 2 || cursor.m_41613_() > quickcraftSlots.size()) && canDragTo(slot)) {
                quickcraftSlots.add(slot);
            }
        } else if (quickcraftStatus == 2) {
            if (!quickcraftSlots.isEmpty()) {
                if (quickcraftSlots.size() == 1) {
                    int only = quickcraftSlots.iterator().next().index;
                    int type = quickcraftType;
                    resetQuickCraft();
                    doClick(only, type, ClickType.PICKUP, player);
                    return;
                }
                ItemStack cursor = m_142621_().m_41777_();
                int left = m_142621_().m_41613_();
                for (Slot slot : f_38839_) {
                    ItemStack carriedNow = m_142621_();
                    if (quickcraftSlots.contains(slot) && canItemQuickReplace(slot, carriedNow, true) && slot.mayPlace(carriedNow)
                        && (quickcraftType == 2 || carriedNow.m_41613_() >= quickcraftSlots.size()) && canDragTo(slot)) {
                        int existing = slot.m_6657_() ? slot.m_7993_().m_41613_() : 0;
                        int each = switch (quickcraftType) {
                            case 0 -> carriedNow.m_41613_() / quickcraftSlots.size();
                            case 1 -> 1;
                            default -> cursor.getMaxStackSize();
                        };
                        int target = Math.min(each + existing, slot.getMaxStackSize(cursor));
                        left -= target - existing;
                        slot.setByPlayer(cursor.copyWithCount(target));
                    }
                }
                cursor.setCount(left);
                setCarried(cursor);
            }
            resetQuickCraft();
        } else {
            resetQuickCraft();
        }
    }

    private void resetQuickCraft() {
        quickcraftStatus = 0;
        quickcraftSlots.clear();
    }

    /** Whether {@code stack} may be dropped onto the slot: it is empty, or holds the same item with room. */
    public static boolean canItemQuickReplace(@Nullable Slot slot, ItemStack stack, boolean stackSizeMatters) {
        boolean empty = slot == null || !slot.m_6657_();
        if (!empty && ItemStack.isSameItemSameTags(stack, slot.m_7993_())) {
            return slot.m_7993_().m_41613_() + (stackSizeMatters ? 0 : stack.m_41613_()) <= stack.getMaxStackSize();
        }
        return empty;
    }

    /**
     * Moves {@code stack} into slots {@code start} (inclusive) to {@code end} (exclusive): first
     * onto matching stacks, then into empty slots. Gives whether anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            int i = reverse ? end - 1 : start;
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack inSlot = slot.m_7993_();
                if (!inSlot.m_41619_() && ItemStack.isSameItemSameTags(stack, inSlot)) {
                    int total = inSlot.m_41613_() + stack.m_41613_();
                    int max = slot.getMaxStackSize(stack);
                    if (total <= max) {
                        stack.setCount(0);
                        inSlot.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (inSlot.m_41613_() < max) {
                        stack.shrink(max - inSlot.m_41613_());
                        inSlot.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.m_41613_(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
