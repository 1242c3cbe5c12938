// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no reachable registry serves.
package com.google.firebase.messaging;

/** Push messaging: auto-init (g) is off, so no topics are ever synced and no push arrives. */
public final class FirebaseMessaging {
    public final AutoInit g = new AutoInit();

    public static final class AutoInit {
        /** Whether push starts by itself. */
        public boolean b() {
            return false;
        }
    }
}
