/*
 * Provider that builds a new ResponseCache on each get; SingletonHolder holds one shared instance
 * of this provider.
 */
package cache;

public final class ResponseCacheProvider implements javax.inject.Provider {
    @Override
    public final Object get() {
        return new ResponseCache();
    }

    public static final class SingletonHolder {
        public static final ResponseCacheProvider INSTANCE = new ResponseCacheProvider();
    }
}
