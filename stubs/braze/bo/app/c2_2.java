// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.c2_2), which no registry
// serves. The app only hands it to Appboy.A; the stand-in holds nothing.
package bo.app;

public final class c2_2 {
}
