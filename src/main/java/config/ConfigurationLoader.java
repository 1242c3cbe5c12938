package config;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the AppConfig shipped with the app in assets/config.json.
 */
public final class ConfigurationLoader {
    private static final String FILE_NAME = "config.json";

    /** Parses assets/config.json; a missing or unreadable file is an IllegalStateException. */
    public static AppConfig load(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, AppConfig.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read assets/" + FILE_NAME, e);
        }
    }
}
