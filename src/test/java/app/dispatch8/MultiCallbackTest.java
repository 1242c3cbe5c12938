package app.dispatch8;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

/** Push: with Firebase Messaging's auto-init off, its topic subscriptions are never synced. */
public class MultiCallbackTest {

    @Test
    public void pushTopicsAreNotSyncedWhileAutoInitIsOff() {
        AtomicInteger syncs = new AtomicInteger();
        new MultiCallback(new FirebaseMessaging(), 0).onSuccess((ra.d0) syncs::incrementAndGet);
        assertEquals(0, syncs.get());
    }
}
