/*
 * A Glide target that, once the issue's logo bitmap loads, draws it below the source title of the
 * article details view and empties the title's text.
 */
package flow;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** Puts the loaded logo of the article's issue under the source title, in place of its text. */
public final class SourceLogoTarget extends CustomTarget<Bitmap> {
    public final ArticleDetailsView view;

    public SourceLogoTarget(ArticleDetailsView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap logo, Transition<? super Bitmap> transition) {
        // The logo goes in the bottom compound slot, and passing null for the other three slots
        // clears any drawable set there before.
        view.sourceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                new BitmapDrawable(view.getResources(), logo));
        view.sourceTitle.setText(null);
        ArticleDetailsView.resetSourceTitleMargin(view);
    }

    /**
     * A cleared load leaves whatever logo was already set in place.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
