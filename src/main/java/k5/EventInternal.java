package k5;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One stored transport event (datatransport's EventInternal): payload, times, code and metadata. */
public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final String encoding;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, Integer code, String encoding, byte[] payload, long eventMillis,
            long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.encoding = encoding;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A builder holding this event's values (toBuilder). */
    public Builder j() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.code = code;
        builder.encoding = encoding;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public Integer code;
        public String encoding;
        public byte[] payload = new byte[0];
        public long eventMillis;
        public long uptimeMillis;
        final Map<String, String> metadata = new HashMap<>();

        /** Adds one metadata entry (addMetadata). */
        public Builder b(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        /** Builds the event (build). */
        public EventInternal c() {
            return new EventInternal(transportName, code, encoding, payload, eventMillis, uptimeMillis, metadata);
        }
    }
}
