package downloads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the resource URLs the server hands out: stored in its own preferences file and held in
 * memory once resolved. Changing the server mode clears both.
 */
public final class ResourceUrlDownloader {

    public final SharedPreferences prefs;
    final Map<String, String> resolved = new HashMap<>();

    public ResourceUrlDownloader(Context context) {
        this.prefs = context.getSharedPreferences("resource_urls", Context.MODE_PRIVATE);
    }

    /** Forgets the URLs resolved in memory. */
    public void reset() {
        resolved.clear();
    }
}
