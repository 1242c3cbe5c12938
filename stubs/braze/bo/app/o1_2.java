// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.o1), which no registry
// serves. Its static a is the SDK's lambda run when a Firebase token task completes; the stand-in
// ignores the task and sends nothing.
package bo.app;

import tasks.PendingTask;

public final class o1_2 {

    public static void a(o1_2 owner, PendingTask task) {
    }
}
