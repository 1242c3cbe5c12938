package androidx.fragment.app;

import androidx.lifecycle.MutableLiveData;

import app.core.Resource;

/** Shortcuts shared by many of the app's classes, kept under the name their callers use. */
public final class l_2 {
    private l_2() {}

    /** The read-aloud player's state, shared by every radio navigator. */
    public static final playback.RadioState b = new playback.RadioState();

    /** Puts a loading result back to its first state. */
    public static void h(MutableLiveData liveData) {
        liveData.setValue(new Resource.Loading<>());
    }

    public static String f(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
