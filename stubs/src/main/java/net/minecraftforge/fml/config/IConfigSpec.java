// Stand-in for Forge 47's net.minecraftforge.fml.config.IConfigSpec (no config files here).
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void acceptConfig();
}
