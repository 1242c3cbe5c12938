// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package k5;

/** EventInternal: j() is toBuilder; the builder's b() adds metadata and c() builds. */
public final class EventInternal {

    public Builder j() {
        return new Builder();
    }

    public static final class Builder {
        public Builder b(String key, String value) {
            return this;
        }

        public EventInternal c() {
            return new EventInternal();
        }
    }
}
