// Stand-in for the platform agent of Forge's Mixin service: tells Mixin which side the game runs on.
package net.minecraftforge.fml.loading;

import java.util.Collection;

import org.spongepowered.asm.launch.platform.*;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

import net.minecraftforge.api.distmarker.Dist;

public class HostServiceAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override
    public void init() {
    }

    @Override
    public String getSideName() { return FMLEnvironment.dist == Dist.CLIENT ? "CLIENT" : "SERVER"; }

    @Override
    public Collection<IContainerHandle> getMixinContainers() { return null; }
}
