// Stand-in for the platform agent of Forge's Mixin service: tells Mixin which side the game runs on.
package net.minecraftforge.fml.loading;

import java.util.Collection;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

/** The host is an integrated game (one JVM plays server and client), so the side is the client. */
public class HostServiceAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override
    public void init() {
    }

    @Override
    public String getSideName() {
        return FMLEnvironment.dist == net.minecraftforge.api.distmarker.Dist.CLIENT ? "CLIENT" : "SERVER";
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return null;
    }
}
