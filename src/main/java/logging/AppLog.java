package logging;

import timber.log.Timber;

/** The app's log: ROOT writes through Timber, under the tag set last. */
public final class AppLog {
    public static final Root ROOT = new Root();

    private AppLog() {
    }

    public static final class Root {
        private Root() {
        }

        /** Tags the next message. */
        public void tag(String tag) {
            Timber.tag(tag);
        }

        public void debug(String message) {
            Timber.d(message);
        }
    }
}
