/*
 * Wraps each observer so it forwards a value only while its wrapper is flagged pending; setValue
 * raises the flag on every wrapper and the first delivery lowers it.
 */
package app.core;

import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Objects;

// Delivers each value set through setValue only once to every observer.
public final class SingleEventLiveData<T> extends LiveData<T> {
    public final ArraySet<ObserverWrapper<? super T>> observers = new ArraySet<>(0);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // LiveData holds the wrapper, not the caller's observer, so removal must map back to it;
        // observing the same observer twice makes two wrappers.
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public final void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }

        // The argument was not a wrapper, so this finds the first wrapper around it and
        // unregisters that one; any later duplicate stays.
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            ObserverWrapper wrapper = (ObserverWrapper) iterator.next();
            if (Objects.equals(wrapper.observer, observer)) {
                iterator.remove();
                super.removeObserver(wrapper);
                break;
            }
        }
    }

    @Override
    public final void setValue(T value) {
        // Only the wrappers registered now are flagged, so an observer added after this call does
        // not get the current value.
        for (ObserverWrapper<? super T> wrapper : observers) {
            wrapper.pending = true;
        }
        super.setValue(value);
    }

    public static final class ObserverWrapper<T> implements Observer<T> {
        public boolean pending;
        public final Observer<T> observer;

        @Override
        public final void onChanged(T value) {
            // LiveData replays the latest value on lifecycle restarts; the cleared flag drops
            // those repeats.
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        }

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }
    }
}
