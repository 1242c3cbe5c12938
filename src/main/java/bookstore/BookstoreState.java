package bookstore;

/** What the bookstore screen shows: loading, or the loaded store. */
public abstract class BookstoreState {
    public static final class Loading extends BookstoreState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Loaded extends BookstoreState {
        public static final Loaded INSTANCE = new Loaded();

        private Loaded() {
        }
    }
}
