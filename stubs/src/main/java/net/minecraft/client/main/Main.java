// Stand-in for Minecraft 1.20.1's net.minecraft.client.main.Main: starts the integrated game and plays a short scene.
package net.minecraft.client.main;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /**
     * Minecraft's launcher parses many options and opens the game window; this takes only an
     * optional output folder, builds a small storage network, moves items through its grid, opens
     * the access log, and saves that screen as a PNG.
     */
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args.length > 0 ? args[0] : "target/example");
        Files.createDirectories(out);
        IntegratedServer game = new IntegratedServer(out.resolve("world"), "Steve");
        ServerPlayer steve = game.player;
        steve.setPos(1.5, 64, 3.5);
        System.out.println("Loaded the mods with their mixins; " + steve.m_36316_().getName() + " joined");

        game.use(steve, new BlockPos(0, 64, 0), RS.CONTROLLER);
        game.use(steve, new BlockPos(1, 64, 0), RS.CABLE);
        game.use(steve, new BlockPos(2, 64, 0), RS.DISK_DRIVE);
        game.use(steve, new BlockPos(1, 64, 1), RS.GRID);
        game.use(steve, new BlockPos(0, 64, 1), ForgeRegistries.ITEMS.getValue(new ResourceLocation("rsaccesslog", "access_log")));
        DiskDriveBlockEntity drive = (DiskDriveBlockEntity) game.overworld().m_7702_(new BlockPos(2, 64, 0));
        ((IItemHandlerModifiable) drive.getNode().getDisks()).setStackInSlot(0, new ItemStack(RS.ONE_K_STORAGE_DISK));
        game.tick();
        Network network = (Network) API.instance().getNetworkManager(game.overworld()).getNetwork(new BlockPos(0, 64, 0));
        System.out.println("Network of " + network.getNodeGraph().all().size() + " nodes, using " + network.getEnergyUsage() + " FE/t");

        game.use(steve, new BlockPos(1, 64, 1), null);
        steve.getInventory().setItem(0, new ItemStack(Items.COBBLESTONE, 64));
        steve.getInventory().setItem(1, new ItemStack(Items.DIRT, 32));
        steve.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, steve);
        steve.f_36096_.m_150399_(1, 0, ClickType.QUICK_MOVE, steve);
        network.getItemGridHandler().onExtract(steve, network.getItemStorageCache().getList().getId(new ItemStack(Items.COBBLESTONE), 1), -1, 0);
        steve.closeContainer();
        System.out.println("Steve put in 64 Cobblestone and 32 Dirt, and took out " + steve.getInventory().m_8020_(0).m_41613_() + " Cobblestone");

        game.use(steve, new BlockPos(0, 64, 1), null);
        for (int i = 0; i < 5; i++) {
            game.tick();
        }
        GuiGraphics graphics = new GuiGraphics(427, 240);
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        File png = out.resolve("access-log.png").toFile();
        ImageIO.write(graphics.image(), "png", png);
        System.out.println("The open log screen is saved as " + png + "; it shows:");
        graphics.texts().forEach(text -> System.out.println("  " + text.text()));
        game.stopServer();
    }
}
