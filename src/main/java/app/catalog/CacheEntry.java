/*
 * Abstract base for cached values; expiryTime starts at -1 until set.
 */
package app.catalog;

public abstract class CacheEntry {
    public long expiryTime = -1L;
}
