// Stand-in for Forge 47's net.minecraftforge.fml.config.IConfigSpec (no config files here).
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    @SuppressWarnings("unchecked")
    default T self() {
        return (T) this;
    }

    /** Loads the spec's values: here, their defaults (the host keeps no config files). */
    void acceptConfig();

    boolean isLoaded();
}
