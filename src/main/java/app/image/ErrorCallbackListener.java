/*
 * Glide request listener that runs an optional callback when a load fails. Both methods return
 * false, so Glide still handles the failure or the loaded resource on the target itself.
 */
package app.image;

import com.bumptech.glide.load.engine.GlideException;

import kotlin.Unit;

import com.bumptech.glide.request.RequestListener;

public final class ErrorCallbackListener<T> implements RequestListener<T> {
    public kotlin.jvm.functions.Function0<Unit> callback;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<T> target, boolean isFirstResource) {
        // Read once into a local so that the null check and the call see the same value.
        kotlin.jvm.functions.Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(T o, Object model, com.bumptech.glide.request.target.Target<T> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
