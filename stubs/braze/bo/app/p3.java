// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.p3), which no registry
// serves. Its static c is the SDK's lambda that hands stored events on; the stand-in keeps and sends nothing.
package bo.app;

public final class p3 {

    public static void c(p3 owner, java.util.List events) {
    }

    /** The SDK's lambda handing one internal event on; the stand-in sends nothing. */
    public static void b(p3 owner, b2_2 event) {
    }
}
