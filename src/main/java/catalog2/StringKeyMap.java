/*
 * A HashMap that starts with two entries, socialInfoArticles as empty text and comment as
 * LatestByAll. Its lookups and removals act only for null or String keys. A key of any other type
 * gets false, null or the given default without reaching HashMap.
 */
package catalog2;

import java.util.HashMap;

public final class StringKeyMap extends HashMap {
    @Override
    public final boolean containsKey(Object obj) {
        if (obj == null ? true : obj instanceof String) {
            return super.containsKey((String) obj);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj == null ? true : obj instanceof String) {
            return super.containsValue((String) obj);
        }
        return false;
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null ? true : obj instanceof String) {
            // Values are cast to String on the way out, so a non-String value stored through put
            // makes get throw ClassCastException.
            return (String) super.get((String) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (obj == null ? true : obj instanceof String) {
            // With a String key the default is cast to String as well, so a non-String default
            // throws instead of being returned.
            return (String) super.getOrDefault((String) obj, (String) obj2);
        }
        return obj2;
    }

    @Override
    public final Object remove(Object obj) {
        if (obj == null ? true : obj instanceof String) {
            return (String) super.remove((String) obj);
        }
        return null;
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (obj == null ? true : obj instanceof String) {
            // Both the key and the value must be null or String; otherwise nothing is removed and
            // false is returned.
            if (obj2 == null ? true : obj2 instanceof String) {
                return super.remove((String) obj, (String) obj2);
            }
            return false;
        }
        return false;
    }

    /**
     * The two default entries exist from construction, so get("comment") returns LatestByAll until
     * it is replaced.
     */
    public StringKeyMap() {
        put("socialInfoArticles", "");
        put("comment", "LatestByAll");
    }
}
