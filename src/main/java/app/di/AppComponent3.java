package app.di;

import android.content.Context;

import app.util2.FeatureFlags;

import config.AppConfig;
import config.ConfigurationLoader;
import config.DataSource;
import config.DatabaseHelper;

/**
 * The app-wide object graph, reached statically: initialize builds it once from the application
 * context, and every screen and service takes its shared parts from here.
 */
public final class AppComponent3 {
    private static AppComponent3 instance;

    public final Context context;
    public final DatabaseHelper databaseHelper;
    private final AppConfig config;
    private final DataSource settings;

    private AppComponent3(Context context) {
        this.context = context;
        config = ConfigurationLoader.load(context);
        settings = new DataSource(context);
        databaseHelper = new DatabaseHelper(context);
    }

    /** Builds the graph on the first call; later calls keep it. */
    public static void initialize(Context context) {
        if (instance == null) {
            FeatureFlags.init(context);
            instance = new AppComponent3(context.getApplicationContext());
        }
    }

    public static AppComponent3 getInstance() {
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }

    public DataSource getSettings() {
        return settings;
    }
}
