package app.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.di.AppComponent3;

/**
 * Server answers about article collections kept as files in the app's cache directory, one per
 * key; a file's modification time is when the answer was saved.
 */
public final class CollectionsCache {
    private static File file(String key) {
        return new File(AppComponent3.getInstance().context.getCacheDir(), key + ".json");
    }

    /** Whether an answer was saved under key less than maxAgeMillis ago. */
    public static boolean isFresh(String key, long maxAgeMillis) {
        File file = file(key);
        return file.exists() && System.currentTimeMillis() - file.lastModified() < maxAgeMillis;
    }

    /** The answer saved under key. */
    public static JsonElement read(String key) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8));
    }

    /** Saves an answer under key, replacing the previous one. */
    public void put(String key, JsonElement json) throws IOException {
        Files.write(file(key).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
