package app.core;

import java.util.Date;

/**
 * Entries are held in s.e built with 10. Both reads and writes lock on that map.
 */
public final class ExpiringCache<T> {

    public final s.e<String, ExpiringCache<T>.CacheEntry> cache;

    public final T get(String hash) {
        xo.i_2.f(hash, "hash");
        synchronized (this.cache) {
            CacheEntry entry = this.cache.b(hash);
            Object obj;

            if (entry != null) {
                long expires = entry.expiresAt;

                // An expiresAt of 0 or less never expires. A past expiry evicts the entry and
                // returns null.
                if (expires > 0L && expires < new Date().getTime()) {
                    this.cache.d(hash);
                    return null;
                }
            }

            if (entry != null)
                obj = entry.value;
            else
                obj = null;

            return (T) obj;
        }
    }

    /**
     * A second put with the same hash replaces the earlier entry and its expiry.
     */
    public final void put(String hash, long expiresAt, T value) {
        xo.i_2.f(hash, "hash");
        synchronized (this.cache) {
            CacheEntry entry = this.cache.c(hash, new CacheEntry(expiresAt, value));
        }
    }

    public ExpiringCache() {
        super();
        this.cache = new s.e<>(10);
    }

    public final class CacheEntry {
        public final long expiresAt;
        public final T value;

        public CacheEntry(long expiresAt, T value) {
            super();
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }
}
