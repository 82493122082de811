/*
 * Builds a watched network through RecordingTest with a crafting grid at GRID and adds a shapeless
 * recipe for 4 sticks from the given ingredients. Steve opens the grid and shift-moves 64 planks
 * into the network, which gives the oldest row, "+64 oak_planks GRID". Clicks go by slot number to
 * the menu Steve has open. Each test compares RecordingTest.rows, newest first, with what
 * crafting, clearing, shift-crafting and recipe transfer should record. SAW is a registered tool
 * that crafting returns one point more damaged.
 */
package com.dorralia.rsaccesslog.log;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.Scene;
import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.GridNetworkNode;
import com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity;
import com.refinedmods.refinedstorage.network.grid.GridClearMessage;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: crafting in a Crafting Grid on a watched network. */
class CraftingTest {
    /** A tool that crafting gives back one point more worn. */
    static final Item SAW = BuiltInRegistries.f_257033_.register(new ResourceLocation("test", "saw"), new Item(new Item.Properties().stacksTo(1)) {
        @Override
        public ItemStack getCraftingRemainingItem(ItemStack stack) {
            // Works on a copy, so the stack being crafted with is left unchanged.
            ItemStack worn = stack.m_41777_();
            worn.setDamageValue(stack.getDamageValue() + 1);
            return worn;
        }
    });
    static final BlockPos GRID = new BlockPos(1, 64, -1);
    /**
     * The result slot's number in the crafting grid's menu; the crafting slots start at 36.
     */
    static final int RESULT = 45;
    Scene scene;
    ServerPlayer steve;

    /** Steve at the crafting grid, with 64 planks put into the network and {@code ingredients} making 4 sticks. */
    void start(Path world, Item... ingredients) {
        scene = RecordingTest.watched(world).place(GRID, RS.CRAFTING_GRID);
        steve = scene.player;
        scene.level.getRecipeManager().add(new ShapelessRecipe(new ResourceLocation("test", "sticks"), new ItemStack(Items.STICK, 4), List.of(ingredients)));
        scene.use(steve, GRID, null);
        steve.getInventory().setItem(0, new ItemStack(Items.OAK_PLANKS, 64));
        click(0, 0, ClickType.QUICK_MOVE);
    }

    GridNetworkNode grid() { return ((GridBlockEntity) scene.level.m_7702_(GRID)).getNode(); }

    /**
     * Clicks the open menu as Steve.
     */
    void click(int slot, int button, ClickType type) { steve.f_36096_.m_150399_(slot, button, type, steve); }

    /** Steve picks up {@code stack} from his inventory and puts one into each of the crafting slots. */
    void fill(ItemStack stack, int... craftingSlots) {
        steve.getInventory().setItem(1, stack);
        click(1, 0, ClickType.PICKUP);
        for (int slot : craftingSlots) {
            // Button 1 puts a single item from the held stack into each crafting slot.
            click(36 + slot, 1, ClickType.PICKUP);
        }
        // Puts whatever is left of the held stack back into slot 1.
        click(1, 0, ClickType.PICKUP);
    }

    @AfterEach
    void stop() { scene.game.stopServer(); }

    @Test
    void refillsAreUsedForTheCraftAndClearingPutsNothingInTwice(@TempDir Path world) {
        start(world, Items.OAK_PLANKS, Items.OAK_PLANKS);
        fill(new ItemStack(Items.OAK_PLANKS, 2), 0, 1);
        // Worked example: Steve's 2 planks go into the slots (+2 CRAFTING). The craft uses them,
        // and the grid refills the slots with 2 planks from the network, which the log records as
        // -2 used to craft sticks.
        click(RESULT, 0, ClickType.PICKUP);
        assertEquals(4, steve.f_36096_.m_142621_().m_41613_());
        List<String> crafted = List.of("-2 oak_planks CRAFTED>stick", "+2 oak_planks CRAFTING", "+64 oak_planks GRID");
        assertEquals(crafted, RecordingTest.rows(scene));

        // Clearing returns the 2 refilled planks, so the network is back to 64, and no new row is
        // added.
        RS.NETWORK_HANDLER.sendToServer(new GridClearMessage());
        scene.tick(1);
        assertTrue(steve.f_36096_.f_38839_.get(36).m_7993_().m_41619_());
        assertEquals(64, scene.rsNetwork().getItemStorageCache().getList().get(new ItemStack(Items.OAK_PLANKS)).m_41613_());
        assertEquals(crafted, RecordingTest.rows(scene), "what was put into the slots is not put in again");
    }

    @Test
    void aToolThatComesBackWornIsNotUsedUp(@TempDir Path world) {
        start(world, SAW, Items.OAK_PLANKS);
        fill(new ItemStack(SAW), 0);
        fill(new ItemStack(Items.OAK_PLANKS), 1);
        click(RESULT, 0, ClickType.PICKUP);
        // The saw comes back into slot 36 with 1 damage, so it is not logged as used up; only the
        // planks are.
        assertEquals(1, steve.f_36096_.f_38839_.get(36).m_7993_().getDamageValue());
        assertEquals(List.of("-1 oak_planks CRAFTED>stick", "+1 oak_planks CRAFTING", "+1 saw CRAFTING", "+64 oak_planks GRID"),
            RecordingTest.rows(scene));
    }

    @Test
    void shiftCraftingTransferAndSlotsChangedByAnother(@TempDir Path world) {
        start(world, Items.OAK_PLANKS, Items.OAK_PLANKS);
        fill(new ItemStack(Items.OAK_PLANKS, 2), 0, 1);
        click(RESULT, 0, ClickType.QUICK_MOVE);
        // Shift-crafting repeats while planks last, so the amount used is read from the network
        // rather than fixed.
        int used = 64 - scene.rsNetwork().getItemStorageCache().getList().get(new ItemStack(Items.OAK_PLANKS)).m_41613_();
        assertEquals(List.of("-" + used + " oak_planks CRAFTED>stick", "+2 oak_planks CRAFTING", "+64 oak_planks GRID"),
            RecordingTest.rows(scene));

        // JEI's "+": the matrix is emptied into the network and filled again from it; Steve's dirt fills what the network lacks.
        steve.getInventory().setItem(2, new ItemStack(Items.DIRT));
        // The saw test is not involved here: oak planks come from the network and the dirt from
        // Steve's inventory.
        grid().onRecipeTransfer(steve, new ItemStack[][] {{new ItemStack(Items.OAK_PLANKS)}, {new ItemStack(Items.DIRT)}});
        // Something else puts a stick into the slots while Steve alone looks at the grid.
        grid().getCraftingMatrix().setItem(8, new ItemStack(Items.STICK));
        // The stick put in by something else and the dirt from Steve are logged as crafting
        // inputs, newest first.
        assertEquals(List.of("+1 stick CRAFTING", "+1 dirt CRAFTING"), RecordingTest.rows(scene).subList(0, 2));
        // Five rows in all: the two above and the three from the craft.
        assertEquals(5, RecordingTest.rows(scene).size());
    }
}
