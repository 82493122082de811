// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language (only what RS Access Log uses).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Pattern;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/**
 * The language table. The stand-in has one language, English: every
 * {@code assets/<namespace>/lang/en_us.json} on the class path (directories and jars), read once.
 */
public abstract class Language {
    public static final String DEFAULT = "en_us";

    private static final Pattern UNSUPPORTED_FORMAT = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/" + DEFAULT + "\\.json");

    private static volatile Language instance;

    /** The current language. */
    public static Language m_128107_() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                l = instance;
                if (l == null) {
                    l = loadDefault();
                    instance = l;
                }
            }
        }
        return l;
    }

    /** Replace the current language (the client does this when its resources are loaded). */
    public static void inject(Language language) {
        instance = language;
    }

    public abstract String getOrDefault(String key, String fallback);

    public abstract boolean has(String key);

    public abstract boolean isDefaultRightToLeft();

    /** The text as a sequence to draw, left to right (English needs no reordering). */
    public abstract FormattedCharSequence m_5536_(FormattedText text);

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    /** A language over a fixed table. */
    public static Language of(Map<String, String> table) {
        Map<String, String> copy = Map.copyOf(table);
        return new Language() {
            @Override
            public String getOrDefault(String key, String fallback) {
                return copy.getOrDefault(key, fallback);
            }

            @Override
            public boolean has(String key) {
                return copy.containsKey(key);
            }

            @Override
            public boolean isDefaultRightToLeft() {
                return false;
            }

            @Override
            public FormattedCharSequence m_5536_(FormattedText text) {
                return FormattedCharSequence.of(text);
            }
        };
    }

    /** Every en_us.json the class path holds, merged. */
    public static Language loadDefault() {
        Map<String, String> table = new HashMap<>();
        for (Path root : roots()) {
            try {
                if (Files.isDirectory(root)) {
                    readDirectory(root, table);
                } else if (Files.isRegularFile(root)) {
                    readJar(root, table);
                }
            } catch (IOException | RuntimeException e) {
                org.slf4j.LoggerFactory.getLogger(Language.class).warn("Couldn't read languages in {}", root, e);
            }
        }
        return of(table);
    }

    private static void readDirectory(Path root, Map<String, String> table) throws IOException {
        Path assets = root.resolve("assets");
        if (!Files.isDirectory(assets)) {
            return;
        }
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path ns : namespaces) {
                Path file = ns.resolve("lang").resolve(DEFAULT + ".json");
                if (Files.isRegularFile(file)) {
                    try (InputStream in = Files.newInputStream(file)) {
                        read(in, table);
                    }
                }
            }
        }
    }

    private static void readJar(Path jar, Map<String, String> table) throws IOException {
        if (!jar.toString().endsWith(".jar") && !jar.toString().endsWith(".zip")) {
            return;
        }
        try (JarFile file = new JarFile(jar.toFile())) {
            Enumeration<JarEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (LANG_FILE.matcher(entry.getName()).matches()) {
                    try (InputStream in = file.getInputStream(entry)) {
                        read(in, table);
                    }
                }
            }
        }
    }

    /** Read one language file into {@code table}. */
    public static void read(InputStream in, Map<String, String> table) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                String text = e.getValue().getAsString();
                table.put(e.getKey(), UNSUPPORTED_FORMAT.matcher(text).replaceAll("%$1s"));
            }
        }
    }

    /** Class path roots: java.class.path (and manifest Class-Path of its jars), URL class loaders, and the
     *  roots that hold an assets folder. */
    private static Set<Path> roots() {
        Set<Path> roots = new LinkedHashSet<>();
        String cp = System.getProperty("java.class.path", "");
        for (String entry : cp.split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                addRoot(Paths.get(entry), roots);
            }
        }
        List<ClassLoader> loaders = new ArrayList<>();
        loaders.add(Thread.currentThread().getContextClassLoader());
        loaders.add(Language.class.getClassLoader());
        for (ClassLoader loader : loaders) {
            for (ClassLoader l = loader; l != null; l = l.getParent()) {
                if (l instanceof URLClassLoader urls) {
                    for (URL url : urls.getURLs()) {
                        toPath(url, roots);
                    }
                }
            }
            if (loader == null) {
                continue;
            }
            try {
                Enumeration<URL> found = loader.getResources("assets");
                while (found.hasMoreElements()) {
                    URL url = found.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        Path assets = Paths.get(url.toURI());
                        roots.add(assets.getParent());
                    } else if ("jar".equals(url.getProtocol())) {
                        String s = url.getPath();
                        int bang = s.indexOf("!/");
                        if (bang > 0) {
                            toPath(new URL(s.substring(0, bang)), roots);
                        }
                    }
                }
            } catch (IOException | URISyntaxException | RuntimeException ignored) {
                // A root that cannot be listed holds no language for us.
            }
        }
        return roots;
    }

    private static void toPath(URL url, Set<Path> roots) {
        if (!"file".equals(url.getProtocol())) {
            return;
        }
        try {
            addRoot(Paths.get(url.toURI()), roots);
        } catch (URISyntaxException | RuntimeException ignored) {
            // Not a local file.
        }
    }

    private static void addRoot(Path path, Set<Path> roots) {
        Path p = path.toAbsolutePath().normalize();
        if (!roots.add(p) || !Files.isRegularFile(p) || !p.toString().endsWith(".jar")) {
            return;
        }
        // A manifest-only jar (as test runners use) names the real class path in its manifest.
        try (JarFile jar = new JarFile(p.toFile())) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classPath == null) {
                return;
            }
            for (String entry : classPath.trim().split("\\s+")) {
                try {
                    URL url = new URL(p.toUri().toURL(), entry);
                    toPath(url, roots);
                } catch (IOException | RuntimeException ignored) {
                    // Skip an entry that is not a URL.
                }
            }
        } catch (IOException ignored) {
            // Not a readable jar.
        }
    }
}
