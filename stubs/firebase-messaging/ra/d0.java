// Stand-in for an internal class of Firebase Cloud Messaging (com.google.firebase:firebase-messaging) under its shrunk name.
package ra;

/** Keeps the app's push topic subscriptions in step with the server (Firebase Messaging's TopicsSubscriber). */
public interface d0 {
    /** Starts a topics sync when one is due. */
    void f();
}
