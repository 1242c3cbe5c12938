// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.h4), which no registry
// serves. Its static a is the SDK's lambda run when a token registration succeeds; it does nothing here.
package bo.app;

public final class h4_2 {

    private h4_2() {
    }

    public static void a(p1_2 registration, Void result) {
    }

    /** The SDK's lambda run when a token registration fails; the stand-in registers nothing, so nothing is undone. */
    public static void a(p1_2 registration, Exception failure) {
    }

    /** The SDK's lambda run when a list of events was sent; the stand-in sends nothing. */
    public static void b(android.content.Context context, java.util.List events, Void result) {
    }
}
