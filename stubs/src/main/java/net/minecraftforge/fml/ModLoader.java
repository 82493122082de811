// Stand-in for Forge 47's mod loading (FML's ModLoader with the javafml language provider), much reduced.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.MixinAgent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mods on the class path, once per JVM: each class-path root holding {@code META-INF/mods.toml}
 * is a mod; its {@code @Mod} class (found by scanning the root's classes) is constructed with its own mod
 * bus. Refined Storage (not a mod jar here) is set up first through {@code RS.setUp()}. Then, on every mod
 * bus: a RegisterEvent per registry (blocks, fluids, items, block entity types), FMLCommonSetupEvent (its
 * queued work runs after it), and a BuildCreativeModeTabContentsEvent per creative tab.
 */
public final class ModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final Pattern MOD_ID = Pattern.compile("^modId\\s*=\\s*\"([^\"]+)\"");
    private static final String RS_ID = "refinedstorage";
    private static final String RS_ENTRY = "com.refinedmods.refinedstorage.RS";
    private static final String[] VANILLA_TABS = {
        "building_blocks", "colored_blocks", "natural_blocks", "functional_blocks", "redstone_blocks",
        "tools_and_utilities", "combat", "food_and_drinks", "ingredients", "spawn_eggs"
    };

    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    private static boolean started;
    private static RuntimeException failure;

    private ModLoader() {
    }

    /** Loads the mods (the first call only); a failure is thrown again by every later call. */
    public static synchronized void loadMods() {
        if (started) {
            if (failure != null) {
                throw failure;
            }
            return;
        }
        started = true;
        try {
            load(loader());
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } catch (Exception e) {
            failure = new IllegalStateException("Loading the mods failed", e);
            throw failure;
        }
    }

    public static synchronized boolean isLoaded() {
        return started && failure == null;
    }

    /** The mod bus of a mod ("refinedstorage" included). */
    public static synchronized IEventBus getModBus(String modId) {
        IEventBus bus = BUSES.get(modId);
        if (bus == null) {
            throw new IllegalArgumentException("No mod " + modId);
        }
        return bus;
    }

    /** The constructed @Mod instances by mod id. */
    public static synchronized Map<String, Object> getMods() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(MODS));
    }

    /** The stacks each creative tab accepted from the mods, by tab key. */
    public static synchronized Map<ResourceKey<CreativeModeTab>, List<ItemStack>> getTabContents() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(TABS));
    }

    /** The stacks one creative tab accepted ("refinedstorage:general", say); empty if none. */
    public static synchronized List<ItemStack> getTabContents(ResourceLocation tab) {
        return TABS.getOrDefault(ResourceKey.m_135785_(Registries.f_279569_, tab), List.of());
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ModLoader.class.getClassLoader();
    }

    private static void load(ClassLoader loader) throws Exception {
        Map<String, String> entryClasses = findMods(loader);

        construct(RS_ID, () -> Class.forName(RS_ENTRY, true, loader).getMethod("setUp").invoke(null));
        for (Map.Entry<String, String> mod : entryClasses.entrySet()) {
            construct(mod.getKey(), () -> MODS.put(mod.getKey(),
                Class.forName(mod.getValue(), true, loader).getDeclaredConstructor().newInstance()));
        }
        ModLoadingContext.get().setActiveModId("minecraft");

        for (IForgeRegistry<?> registry : ForgeRegistries.inRegistrationOrder()) {
            RegisterEvent event = new RegisterEvent(registry);
            for (Map.Entry<String, IEventBus> bus : BUSES.entrySet()) {
                ModLoadingContext.get().setActiveModId(bus.getKey());
                bus.getValue().post(event);
            }
        }
        ModLoadingContext.get().setActiveModId("minecraft");

        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        postToAll(setup);
        setup.runQueuedWork();

        List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>();
        for (String vanilla : VANILLA_TABS) {
            tabs.add(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("minecraft", vanilla)));
        }
        tabs.add(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(RS_ID, "general")));
        for (ResourceKey<CreativeModeTab> tab : tabs) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            postToAll(event);
            TABS.put(tab, List.copyOf(event.getEntries()));
        }

        // Forge applies every mixin as its target loads; here each target is loaded now, so a missing one
        // fails the load rather than passing unnoticed.
        if (MixinAgent.isActive()) {
            MixinAgent.loadTargets(loader);
        }
    }

    private static void postToAll(Event event) {
        for (IEventBus bus : BUSES.values()) {
            bus.post(event);
        }
    }

    private interface Construction {
        void run() throws Exception;
    }

    private static void construct(String modId, Construction construction) throws Exception {
        if (BUSES.containsKey(modId)) {
            throw new IllegalStateException("Duplicate mod " + modId);
        }
        IEventBus bus = new EventBus();
        BUSES.put(modId, bus);
        FMLJavaModLoadingContext.get().setModEventBus(bus);
        ModLoadingContext.get().setActiveModId(modId);
        try {
            construction.run();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException("Constructing mod " + modId + " failed", cause);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new IllegalStateException("Mod " + modId + ": entry point missing", e);
        } finally {
            FMLJavaModLoadingContext.get().setModEventBus(null);
        }
    }

    /** Mod id → @Mod class name, for every class-path root holding META-INF/mods.toml. */
    static Map<String, String> findMods(ClassLoader loader) throws IOException, URISyntaxException {
        Map<String, String> mods = new LinkedHashMap<>();
        Enumeration<URL> tomls = loader.getResources(MODS_TOML);
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<String> ids = modIds(text);
            Map<String, String> annotated = scanRoot(toml);
            for (String id : ids) {
                String entry = annotated.get(id);
                if (entry == null) {
                    throw new IllegalStateException("No @Mod(\"" + id + "\") class next to " + toml);
                }
                if (mods.put(id, entry) != null) {
                    throw new IllegalStateException("Mod " + id + " found twice on the class path");
                }
            }
        }
        return mods;
    }

    /** The modId of each [[mods]] table (a plain line parse; dependency tables also name mod ids). */
    static List<String> modIds(String toml) {
        List<String> ids = new ArrayList<>();
        boolean inMods = false;
        for (String line : toml.split("\\R")) {
            String trimmed = line.trim();
            if (trimmed.startsWith("[")) {
                inMods = trimmed.equals("[[mods]]");
                continue;
            }
            Matcher matcher = MOD_ID.matcher(trimmed);
            if (inMods && matcher.find()) {
                ids.add(matcher.group(1));
            }
        }
        return ids;
    }

    private static Map<String, String> scanRoot(URL toml) throws IOException, URISyntaxException {
        Map<String, String> found = new LinkedHashMap<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            scanClass(in.readAllBytes(), found);
                        }
                    }
                }
            }
        } else if ("file".equals(toml.getProtocol())) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class")).sorted()::iterator) {
                    scanClass(Files.readAllBytes(file), found);
                }
            }
        } else {
            throw new IllegalStateException("Cannot scan mod root " + toml);
        }
        return found;
    }

    private static void scanClass(byte[] bytes, Map<String, String> found) {
        ClassReader reader = new ClassReader(bytes);
        String className = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!MOD_DESC.equals(descriptor)) {
                    return null;
                }
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if ("value".equals(name)) {
                            found.put((String) value, className);
                        }
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
