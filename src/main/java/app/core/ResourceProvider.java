/*
 * Looks up integer and string resources by id through the wrapped Context; an unknown id throws
 * the platform's Resources.NotFoundException.
 */
package app.core;

import android.content.Context;

public final class ResourceProvider {
    public final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    public final int getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }

    public final String getString(int resId) {
        return context.getString(resId);
    }
}
