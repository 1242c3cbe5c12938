// Stand-in for android-browser-helper (com.google.androidbrowserhelper), which no registry here serves: its
// SplashScreenStrategy under the shrunk name the app calls.
package x8;

/** SplashScreenStrategy: a goes on to the launch once the splash screen is configured. */
public interface a_2 {
    void a();
}
