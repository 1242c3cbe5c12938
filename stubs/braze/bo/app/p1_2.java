// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.p1), which no registry
// serves: the SDK's push-token registration holder. The stand-in registers nothing.
package bo.app;

public final class p1_2 {
}
