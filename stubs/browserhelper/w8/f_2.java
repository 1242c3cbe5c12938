// Stand-in for android-browser-helper (com.google.androidbrowserhelper), which no registry here serves: its
// TwaLauncher under the shrunk name the app calls. No Trusted Web Activity is launched.
package w8;

import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

/** TwaLauncher: f is its Custom Tabs session, null while none is established (never here). */
public final class f_2 {
    public Object f;

    /** launchTwa: launches nothing, then runs the completion callback. */
    public void b(TrustedWebActivityIntentBuilder builder, Runnable completion) {
        if (completion != null) {
            completion.run();
        }
    }
}
