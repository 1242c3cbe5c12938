// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no registry
// serves: the hit builders' shared part, under the members the app's tracker calls. Hits go nowhere.
package x5;

import java.util.HashMap;
import java.util.Map;

public abstract class HitBuilder {
    protected final Map<String, String> params = new HashMap<>();

    /** Sets custom dimension index to value. */
    public HitBuilder c(int index, String value) {
        params.put("&cd" + index, value);
        return this;
    }

    /** The hit's parameters. */
    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
