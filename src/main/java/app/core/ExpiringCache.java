/*
 * Keeps values under string keys with an optional expiry time, and drops an entry when it is read
 * after that time.
 */
package app.core;

import java.util.Date;

/**
 * Entries are held in an androidx.collection.LruCache built with 10. Both reads and writes lock on that map.
 */
public final class ExpiringCache<T> {

    public final androidx.collection.LruCache<String, ExpiringCache<T>.CacheEntry> cache;

    public final T get(String hash) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "hash");
        synchronized (this.cache) {
            CacheEntry entry = this.cache.get(hash);
            Object obj;

            if (entry != null) {
                long expires = entry.expiresAt;

                // An expiry of 0 or less never expires; otherwise the entry is removed on the
                // first read past its expiry. For example, put(h, now + 60000, v) returns v for
                // one minute and null after that.
                if (expires > 0L && expires < new Date().getTime()) {
                    this.cache.remove(hash);
                    return null;
                }
            }

            if (entry != null)
                obj = entry.value;
            else
                obj = null;

            // A stored null value reads the same as a missing key.
            return (T) obj;
        }
    }

    public final void put(String hash, long expiresAt, T value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "hash");
        synchronized (this.cache) {
            // A put with an existing key replaces that entry, including its expiry.
            CacheEntry entry = this.cache.put(hash, new CacheEntry(expiresAt, value));
        }
    }

    public ExpiringCache() {
        super();
        this.cache = new androidx.collection.LruCache<>(10);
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
