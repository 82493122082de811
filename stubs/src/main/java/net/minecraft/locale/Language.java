// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language (only what RS Access Log uses).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** English only: every {@code assets/<namespace>/lang/en_us.json} on the class path, read once. */
public class Language {
    private static Language instance;

    private final Map<String, String> table = new HashMap<>();

    public static synchronized Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            instance.load();
        }
        return instance;
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }

    public FormattedCharSequence m_5536_(FormattedText text) { return FormattedCharSequence.of(text); }

    private void load() {
        try {
            // Takes en_us from every namespace on the class path; the game's default table reads
            // only Minecraft's own file, other namespaces coming in with the client's resource
            // reload.
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                    }
                }
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(uri))) {
                    for (Path namespace : namespaces) {
                        Path file = namespace.resolve("lang/en_us.json");
                        if (Files.exists(file)) {
                            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(file))
                                    .getAsJsonObject().entrySet()) {
                                table.put(e.getKey(), e.getValue().getAsString());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
