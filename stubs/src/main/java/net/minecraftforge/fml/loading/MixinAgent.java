// Stand-in for the part of Forge's loader (ModLauncher + its Mixin service) that applies the mods' mixins.
package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

/**
 * The {@code -javaagent}: boots Mixin with the host's service, adds the mixin configs of every mod on the class
 * path and passes each class through the Mixin transformer before it is defined. A failure while transforming
 * halts the JVM: the JVM would otherwise drop the exception and define the class without its mixins.
 */
public final class MixinAgent {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/",
        "net/minecraftforge/fml/loading/"
    };
    private static volatile IMixinTransformer transformer;
    // Mixin drops its queued configs once it selects them; kept here to read their targets later.
    private static final List<Config> ADDED = new ArrayList<>();

    public static void premain(String args, Instrumentation instrumentation) {
        try {
            System.setProperty("mixin.debug.strict.targets", System.getProperty("mixin.debug.strict.targets", "true"));
            MixinBootstrap.init();
            for (String config : findConfigs()) {
                Mixins.addConfiguration(config);
            }
            ADDED.addAll(Mixins.getConfigs());
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = HostMixinService.transformerFactory.createTransformer();
            instrumentation.addTransformer(new Transformer());
        } catch (Throwable t) {
            halt("Mixin bootstrap failed", t);
        }
    }

    /** Per mod root: the configs its manifest names in MixinConfigs (as in a mod jar), else its *.mixins.json. */
    private static List<String> findConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (Path root : modRoots(ClassLoader.getSystemClassLoader())) {
            Path manifest = root.resolve("META-INF/MANIFEST.MF");
            String named = null;
            if (Files.exists(manifest)) {
                try (InputStream in = Files.newInputStream(manifest)) {
                    named = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                }
            }
            if (named != null) {
                Stream.of(named.split(",")).map(String::trim).forEach(configs::add);
            } else {
                try (Stream<Path> files = Files.list(root)) {
                    files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mixins.json")).sorted()
                        .forEach(configs::add);
                }
            }
        }
        return configs;
    }

    public static List<Path> modRoots(ClassLoader loader) throws Exception {
        List<Path> roots = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    // already open
                }
            }
            roots.add(Path.of(uri).getParent().getParent());
        }
        return roots;
    }

    /** Loads every target class of the added configs, so a missing one fails now, @Pseudo mixins' included. */
    public static void loadTargets(ClassLoader loader) throws ClassNotFoundException {
        if (transformer == null) {
            throw new IllegalStateException("The Mixin agent is not running (start the JVM with -javaagent:<stubs jar>)");
        }
        for (Config config : ADDED) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target.replace('/', '.'), false, loader);
            }
        }
    }

    private static void halt(String message, Throwable t) {
        System.err.println("[MixinAgent] " + message);
        t.printStackTrace();
        System.err.flush();
        System.out.flush();
        Runtime.getRuntime().halt(1);
    }

    private static final class Transformer implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain,
                byte[] bytes) {
            if (loader == null || className == null || redefined != null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return null;
                }
            }
            try {
                String name = className.replace('/', '.');
                byte[] out = transformer.transformClassBytes(name, name, bytes);
                return out == bytes ? null : out;
            } catch (Throwable t) {
                halt("Applying mixins to " + className + " failed; halting.", t);
                return null;
            }
        }
    }
}
