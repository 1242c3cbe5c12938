// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.b2_2), which no registry
// serves. The app only hands it to p3.b; the stand-in holds nothing.
package bo.app;

public final class b2_2 {
}
