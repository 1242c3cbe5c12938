/*
 * Keeps an LRU cache of activation responses, each paired with an expiry value, and derives the
 * cache key for a request as a CRC32 string of its user name, body and activation.
 */
package cache;

import android.util.LruCache;

import app.activation.ActivationRequest;
import app.activation.DqActivation;
import app.activation.DqResponse;

import kotlin.jvm.internal.Intrinsics;

import util.IoUtils;

public final class ResponseCache {
    /**
     * LruCache counts one unit per entry by default, so with a maximum of 10, storing an eleventh
     * entry evicts the least recently used one.
     */
    public final LruCache<String, CacheEntry> responseCache = new LruCache<>(10);

    public static final class CacheEntry {
        public final DqResponse response;
        public final long expires;

        public CacheEntry(DqResponse dqResponse, long j) {
            Intrinsics.checkNotNullParameter(dqResponse, "response");
            this.response = dqResponse;
            this.expires = j;
        }

        public String toString() {
            return "CacheEntry(response=" + this.response + ", expires=" + this.expires + ')';
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheEntry)) {
                return false;
            }
            CacheEntry cacheEntry = (CacheEntry) obj;
            return Intrinsics.areEqual(this.response, cacheEntry.response) && this.expires == cacheEntry.expires;
        }

        public int hashCode() {
            // Both fields feed the hash, matching equals, which needs an equal response and an
            // equal expiry.
            return (this.response.hashCode() * 31) + Long.hashCode(this.expires);
        }
    }

    public final String cacheKey(ActivationRequest activationRequest) {
        // The parts are joined without separators; a null activation contributes the text null,
        // because StringBuilder.append of a null String writes those four characters.
        StringBuilder append = new StringBuilder().append(activationRequest.userName).append(activationRequest.requestBody);
        DqActivation dqActivation = activationRequest.activation;
        String crc32 = IoUtils.crc32(append.append(dqActivation != null ? dqActivation.toString() : null).toString());
        Intrinsics.checkNotNullExpressionValue(crc32, "computeCRC32(request.req\u2026uest.service?.toString())");
        return crc32;
    }
}
