// Stand-in for the Piano ID SDK's token model (io.piano.android:id); not served by Maven here.
package io.piano.android.id.models;

/** A Piano ID sign-in result. */
public class PianoIdToken {
    public final String accessToken;

    public PianoIdToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
