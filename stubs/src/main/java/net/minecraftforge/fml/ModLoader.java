// Stand-in for Forge 47's mod loading (FML's ModLoader with the javafml language provider), much reduced.
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import org.objectweb.asm.*;

import com.refinedmods.refinedstorage.RS;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.MixinAgent;
import net.minecraftforge.registries.*;

/** Loads the mods once per JVM: each class-path root holding META-INF/mods.toml is a mod with a @Mod class. */
public final class ModLoader {
    private static final List<IEventBus> BUSES = new ArrayList<>();
    private static final Map<ResourceLocation, List<ItemStack>> TABS = new HashMap<>();
    private static boolean started;
    private static RuntimeException failure;

    /**
     * A failed first load is kept and rethrown on each later call, never retried.
     */
    public static synchronized void loadMods() {
        if (!started) {
            started = true;
            try {
                load(Thread.currentThread().getContextClassLoader());
            } catch (Exception e) {
                failure = new IllegalStateException("Loading the mods failed", e);
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    public static synchronized List<ItemStack> getTabContents(ResourceLocation tab) {
        return TABS.getOrDefault(tab, List.of());
    }

    private static void load(ClassLoader loader) throws Exception {
        RS.setUp();
        for (Path root : MixinAgent.modRoots(loader)) {
            String toml = Files.readString(root.resolve("META-INF/mods.toml"));
            Map<String, String> found = new LinkedHashMap<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    scanClass(Files.readAllBytes(file), found);
                }
            }
            for (Map.Entry<String, String> mod : found.entrySet()) {
                if (!toml.matches("(?s).*modId\\s*=\\s*\"" + mod.getKey() + "\".*")) {
                    throw new IllegalStateException("@Mod(\"" + mod.getKey() + "\") is not in the mods.toml of " + root);
                }
                IEventBus bus = new EventBus();
                BUSES.add(bus);
                FMLJavaModLoadingContext.get().setModEventBus(bus);
                Class.forName(mod.getValue(), true, loader).getDeclaredConstructor().newInstance();
                FMLJavaModLoadingContext.get().setModEventBus(null);
            }
        }
        // Only these four registries get a RegisterEvent; Forge posts one for every registry.
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.FLUIDS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES)) {
            postToAll(new RegisterEvent(registry));
        }
        // Handlers run here in turn on this thread before the queued work; Forge runs them in
        // parallel, and posts further lifecycle events that this loader skips.
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        postToAll(setup);
        setup.runQueuedWork();
        // Only this tab's contents are built; Forge posts the event for every creative tab.
        ResourceLocation tab = new ResourceLocation("refinedstorage", "general");
        BuildCreativeModeTabContentsEvent event =
            new BuildCreativeModeTabContentsEvent(ResourceKey.<CreativeModeTab>m_135785_(Registries.f_279569_, tab));
        postToAll(event);
        TABS.put(tab, List.copyOf(event.getEntries()));
        // Forge applies a mixin when its target loads; loading every target now makes a missing one fail here.
        MixinAgent.loadTargets(loader);
    }

    private static void postToAll(Event event) {
        BUSES.forEach(bus -> bus.post(event));
    }

    private static void scanClass(byte[] bytes, Map<String, String> found) {
        ClassReader reader = new ClassReader(bytes);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                return !descriptor.equals("Lnet/minecraftforge/fml/common/Mod;") ? null
                    : new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            found.put((String) value, reader.getClassName().replace('/', '.'));
                        }
                    };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
