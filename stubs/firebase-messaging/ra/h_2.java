// Stand-in for an internal class of Firebase Cloud Messaging (com.google.firebase:firebase-messaging) under its shrunk name.
package ra;

import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The push service's intents still being handled; one is done once its task completes. */
public final class h_2 {
    public final Set<Intent> pending = Collections.synchronizedSet(new HashSet<>());

    /** The task handling the intent completed: the intent is no longer pending. */
    public static void a(h_2 self, Intent intent, h7.g_2 task) {
        self.pending.remove(intent);
    }
}
