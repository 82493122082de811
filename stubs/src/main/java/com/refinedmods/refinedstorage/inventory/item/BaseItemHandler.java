// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.inventory.item.BaseItemHandler.
package com.refinedmods.refinedstorage.inventory.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/** An item handler that checks what may go in and tells its listeners of every slot change. */
public class BaseItemHandler extends ItemStackHandler {
    private final List<Predicate<ItemStack>> validators = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private boolean reading;

    public BaseItemHandler(int size) {
        super(size);
    }

    public BaseItemHandler addValidator(Predicate<ItemStack> validator) {
        validators.add(validator);
        return this;
    }

    public BaseItemHandler addListener(Listener listener) {
        listeners.add(listener);
        return this;
    }

    public boolean isReading() {
        return reading;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        for (Predicate<ItemStack> validator : validators) {
            if (!validator.test(stack)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        for (Listener listener : listeners) {
            listener.onChanged(this, slot, reading);
        }
    }

    @FunctionalInterface
    public interface Listener {
        void onChanged(BaseItemHandler handler, int slot, boolean reading);
    }
}
