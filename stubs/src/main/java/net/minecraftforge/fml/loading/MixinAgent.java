// Stand-in for the part of Forge's loader (ModLauncher + its Mixin service) that applies the mods' mixins.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * A {@code java.lang.instrument} agent ({@code -javaagent:stubs.jar}): boots Mixin with the host's service,
 * adds the mixin configs of every mod on the class path, and passes each class through the Mixin
 * transformer before it is defined. A failure while transforming halts the JVM after printing it: the JVM
 * would otherwise drop the exception and define the class without its mixins.
 */
public final class MixinAgent {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/",
        "net/minecraftforge/fml/loading/"
    };

    private static volatile IMixinTransformer transformer;
    private static final List<String> CONFIGS = new ArrayList<>();
    // Mixin drops its queued configs once it selects them; kept here to read their targets later.
    private static final List<Config> ADDED = new ArrayList<>();

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        try {
            start(instrumentation);
        } catch (Throwable t) {
            System.err.println("[MixinAgent] Mixin bootstrap failed");
            t.printStackTrace();
            System.err.flush();
            Runtime.getRuntime().halt(1);
        }
    }

    /** The mixin configs the agent added, in order. */
    public static List<String> configs() {
        return Collections.unmodifiableList(CONFIGS);
    }

    /** True once the agent is running (the transformer is installed). */
    public static boolean isActive() {
        return transformer != null;
    }

    private static void start(Instrumentation instrumentation) throws Exception {
        // A mixin whose target class is missing fails loudly, as a target method that is missing does.
        if (System.getProperty("mixin.debug.strict.targets") == null) {
            System.setProperty("mixin.debug.strict.targets", "true");
        }
        MixinBootstrap.init();
        for (String config : findConfigs(ClassLoader.getSystemClassLoader())) {
            Mixins.addConfiguration(config);
            CONFIGS.add(config);
        }
        ADDED.addAll(Mixins.getConfigs());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (HostMixinService.transformerFactory() == null) {
            throw new IllegalStateException("Mixin did not offer its transformer factory to the host service");
        }
        transformer = HostMixinService.transformerFactory().createTransformer();
        instrumentation.addTransformer(new Transformer(), false);
    }

    /**
     * The mixin configs of each class-path root holding {@code META-INF/mods.toml}: the ones its manifest
     * names in {@code MixinConfigs} (as Forge reads them from a mod jar), else every {@code *.mixins.json}
     * file at the root (the mod's classes as a directory, in a development run).
     */
    static Set<String> findConfigs(ClassLoader loader) throws IOException, URISyntaxException {
        Set<String> configs = new LinkedHashSet<>();
        Enumeration<URL> tomls = loader.getResources(MODS_TOML);
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            if ("jar".equals(toml.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) toml.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    Manifest manifest = jar.getManifest();
                    String named = manifest == null ? null : manifest.getMainAttributes().getValue("MixinConfigs");
                    if (named != null) {
                        for (String each : named.split(",")) {
                            if (!each.isBlank()) {
                                configs.add(each.trim());
                            }
                        }
                    } else {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (!entry.getName().contains("/") && entry.getName().endsWith(".mixins.json")) {
                                configs.add(entry.getName());
                            }
                        }
                    }
                }
            } else if ("file".equals(toml.getProtocol())) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.list(root)) {
                    files.map(p -> p.getFileName().toString())
                        .filter(n -> n.endsWith(".mixins.json"))
                        .sorted()
                        .forEach(configs::add);
                }
            }
        }
        return configs;
    }

    /**
     * Loads (without initializing) every target class of the added mixin configs, so the mixins of those not
     * loaded yet are applied now; a missing target class fails here, @Pseudo mixins included. Returns the
     * target names.
     */
    public static synchronized List<String> loadTargets(ClassLoader loader) {
        if (!isActive()) {
            throw new IllegalStateException("The Mixin agent is not running (start the JVM with -javaagent:<stubs jar>)");
        }
        List<String> loaded = new ArrayList<>();
        for (Config config : ADDED) {
            for (String target : new TreeSet<>(config.getConfig().getTargets())) {
                String name = target.replace('/', '.');
                try {
                    Class.forName(name, false, loader);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Target " + name + " of mixin config " + config.getName()
                        + " is missing", e);
                }
                loaded.add(name);
            }
        }
        return loaded;
    }

    private static boolean skipped(String internalName) {
        for (String prefix : SKIPPED) {
            if (internalName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static final class Transformer implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || className == null || redefined != null || skipped(className)) {
                return null;
            }
            try {
                String name = className.replace('/', '.');
                byte[] out = transformer.transformClassBytes(name, name, bytes);
                return out == bytes ? null : out;
            } catch (Throwable t) {
                System.err.println("[MixinAgent] Applying mixins to " + className + " failed; halting.");
                t.printStackTrace();
                System.err.flush();
                System.out.flush();
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }
}
