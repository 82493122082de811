// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgePlayer;

public abstract class Player extends LivingEntity implements IForgePlayer {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu f_36096_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        this.inventoryMenu = new InventoryMenu(inventory, !level.f_46443_, this);
        this.f_36096_ = inventoryMenu;
        setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        setYRot(yRot);
    }

    public GameProfile m_36316_() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    /**
     * Always false here, while the real player answers from its game mode.
     */
    public boolean isCreative() { return false; }
    public float getEyeHeight() { return isShiftKeyDown() ? 1.27F : 1.62F; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    public void closeContainer() { f_36096_ = inventoryMenu; }

    /**
     * Hands a non-empty stack to the level and returns nothing, unlike the real method, which
     * spawns and returns an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        if (!stack.m_41619_()) {
            m_9236_().dropItem(stack);
        }
    }
}
