package books;

import java.util.Objects;

/** Where a book stands for the reader; Initial is a book nothing was done with yet. */
public abstract class BookState {

    /** Nothing done with the book yet; progress is null until a download starts. */
    public static final class Initial extends BookState {
        public final Integer progress;

        public Initial(Integer progress) {
            this.progress = progress;
        }

        /** With bit 0 of defaults set, progress takes its default (null). */
        public Initial(Integer progress, int defaults, Object marker) {
            this((defaults & 1) != 0 ? null : progress);
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Initial && Objects.equals(progress, ((Initial) o).progress);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(progress);
        }
    }
}
