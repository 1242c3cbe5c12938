// Stand-in for an internal class of Firebase Cloud Messaging (com.google.firebase:firebase-messaging) under its shrunk name.
package ra;

import android.content.Intent;


/** The push service's intents being handled; the stand-in receives none. */
public final class h_2 {
    /** The task handling the intent completed; the stand-in keeps no pending intents (no push arrives). */
    public static void a(h_2 self, Intent intent, h7.g_2 task) {
    }
}
