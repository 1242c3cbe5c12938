/*
 * Checks that SingleEventLiveData hands each value to the observers present when it is set, and
 * that an observer added later does not receive a value that was already delivered.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleEventLiveDataTest {

    @Test
    public void deliversEachValueOnceAndNotToLateObservers() {
        // The one-element array lets the owner lambda return a registry that itself needs the
        // owner to be constructed.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // Resumed, so observers are active and get values at once.
        registry[0].setCurrentState(Lifecycle.State.RESUMED);

        SingleEventLiveData<String> events = new SingleEventLiveData<>();
        List<String> first = new ArrayList<>();
        events.observe(owner, first::add);
        events.setValue("open");

        List<String> late = new ArrayList<>();
        events.observe(owner, late::add);
        assertEquals(List.of("open"), first);
        assertEquals(List.of(), late);

        events.setValue("close");
        assertEquals(List.of("open", "close"), first);
        assertEquals(List.of("close"), late);
    }
}
