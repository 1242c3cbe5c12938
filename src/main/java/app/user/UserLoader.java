package app.user;

import android.content.Context;

import app.core.Resource;

/** Loads the signed-in user's profile for a screen and keeps the last state the load reached. */
public class UserLoader {
    public final Context context;
    /** Loading until the first load ends; then its result or its failure. */
    public Resource<?> lastState = new Resource.Loading<>();

    public UserLoader(Context context) {
        this.context = context;
    }
}
