// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package h2;

import m8.i_2;

/** Builder of the app-update component; a is its context module. */
public final class e {
    public i_2 a;

    public e(a0.c_2 unused) {
    }
}
