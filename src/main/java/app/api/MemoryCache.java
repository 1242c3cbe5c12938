package app.api;

import java.util.HashMap;

/** Replies kept in memory until a given time, by key; shared by the whole app. */
public final class MemoryCache {
    public static final MemoryCache instance = new MemoryCache();

    private final HashMap<String, Entry> entries = new HashMap<>();

    private static final class Entry {
        final long expiresAt;
        final Object value;

        Entry(long expiresAt, Object value) {
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }

    /** The value stored under key, or null when there is none or it has expired. */
    public synchronized Object get(String key) {
        Entry entry = entries.get(key);
        if (entry == null || entry.expiresAt <= System.currentTimeMillis()) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    /** Keeps value under key until the time expiresAt, in milliseconds. */
    public synchronized void put(String key, long expiresAt, Object value) {
        entries.put(key, new Entry(expiresAt, value));
    }

    /** Forgets every reply. */
    public synchronized void clear() {
        entries.clear();
    }
}
