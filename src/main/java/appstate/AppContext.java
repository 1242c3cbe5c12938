/*
 * Builds one shared holder of the app context and an image loader the first time get is called,
 * taking the context from the app graph, which must exist by then.
 */
package appstate;

import android.content.Context;

import app.di.AppComponent3;

/** The application's context and loaders, read from the app graph once it is initialized. */
public final class AppContext {
    /**
     * Volatile so that a thread that reads a non-null instance also sees its fields fully set.
     */
    private static volatile AppContext instance;

    public final Context context;
    private final DataLoader dataLoader;

    private AppContext(Context context) {
        this.context = context;
        this.dataLoader = new DataLoader(context);
    }

    public static AppContext get() {
        AppContext current = instance;
        if (current == null) {
            synchronized (AppContext.class) {
                // Reads the field again under the lock so that two threads that both saw null
                // build the holder only once.
                current = instance;
                if (current == null) {
                    current = new AppContext(AppComponent3.getInstance().context);
                    instance = current;
                }
            }
        }
        return current;
    }

    public DataLoader getDataLoader() {
        return dataLoader;
    }
}
