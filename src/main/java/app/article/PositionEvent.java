/*
 * Declares the position UI event, whose OnPositionUpdate carries the selected page index and is
 * equal to any other update with the same index.
 */
package app.article;

import androidx.fragment.app.l_2;

import events.UiEvent;

public interface PositionEvent extends UiEvent {
    public final class OnPositionUpdate implements PositionEvent {
        public final int position;

        public String toString() {
            return l_2.f(android.support.v4.media.b_2.f("OnPositionUpdate(newPosition="), this.position, ')');
        }

        public OnPositionUpdate(int i) {
            this.position = i;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof OnPositionUpdate) && this.position == ((OnPositionUpdate) obj).position;
        }

        public int hashCode() {
            // Integer.hashCode returns the int itself, so an update for page 4 hashes to 4.
            return Integer.hashCode(this.position);
        }
    }
}
