/*
 * States of the search screen: one shared Initial instance, plus Inactive and Active, each
 * carrying whether edit mode is on.
 */
package app.search.state;

import androidx.recyclerview.widget.w_2;

public abstract class SearchState {
    /**
     * Has no equals override, so two Inactive instances are equal only if they are the same
     * object.
     */
    public static final class Inactive extends SearchState {
        public final boolean isEditMode;

        public Inactive(boolean isEditMode) {
            this.isEditMode = isEditMode;
        }
    }

    public static final class Active extends SearchState {
        public final boolean isEditMode;

        public Active(boolean isEditMode) {
            this.isEditMode = isEditMode;
        }

        @Override
        public final String toString() {
            return w_2.b(android.support.v4.media.b_2.f("Active(isEditMode="), isEditMode, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SearchState.Active)) {
                return false;
            }
            SearchState.Active other = (SearchState.Active) o;
            return isEditMode == other.isEditMode;
        }

        @Override
        public final int hashCode() {
            // true hashes to 1 and false to 0, which agrees with equals on isEditMode.
            int value = isEditMode ? 1 : 0;
            return value != 0 ? 1 : value;
        }
    }

    public static final class Initial extends SearchState {
        public static final SearchState.Initial INSTANCE = new SearchState.Initial();
    }
}
