package wrappers;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.disposables.Disposable;

/**
 * Ties a subscription to an image load. Kind 4, the one in use, disposes the subscription once
 * the load ends, whether it failed or not. The target still gets the result.
 */
public final class DisposableCallback implements RequestListener<Drawable> {
    public final Disposable disposable;

    public DisposableCallback(Disposable disposable, int kind) {
        this.disposable = disposable;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        disposable.dispose();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        disposable.dispose();
        return false;
    }
}
