// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.y), which no registry serves;
// the app only hands it on.
package bo.app;

public final class y_2 {
}
