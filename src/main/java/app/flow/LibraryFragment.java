package app.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of library items under a key (its arguments). The loaded items stay in a cache shared by
 * all such screens, under the screen's key, until a refresh drops them.
 */
public class LibraryFragment extends Fragment {
    public static final int CLASS_INIT = 0;
    public static final String ARG_KEY = "key";

    private static final ItemsCache CACHE = new ItemsCache();

    public ItemsCache getCache() {
        return CACHE;
    }

    public Args getArgs() {
        Bundle arguments = getArguments();
        return new Args(arguments != null ? arguments.getString(ARG_KEY) : null);
    }

    /** The screen's arguments. */
    public static final class Args {
        public final String key;

        public Args(String key) {
            this.key = key;
        }
    }

    /** The items loaded per screen key: the main list and the secondary (more) list. */
    public static final class ItemsCache {
        public final Map<String, List<Object>> primaryItems = Collections.synchronizedMap(new HashMap<>());
        public final Map<String, List<Object>> secondaryItems = Collections.synchronizedMap(new HashMap<>());
    }
}
