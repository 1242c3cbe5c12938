/*
 * Wraps a single Android Context, fixed at construction and never replaced.
 */
package app.platform.context;

import android.content.Context;

public final class ContextHolder
{
    public final Context context;
    
    public ContextHolder(final Context context) {
        this.context = context;
    }
}
