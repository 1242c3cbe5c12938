package app.feed.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsanor.laopinion.android.R;

import app.catalog.Publication;
import gifts.GiftRepository;

/**
 * Shows a publication's masthead in a text view: the masthead image when there is one, else the
 * publication's name as text.
 */
public final class MastheadHelper {
    private MastheadHelper() {
    }

    /**
     * The masthead image address of the publication at the card's masthead height (colour image
     * first, white one as fallback), or null when it has neither or no image server is known.
     */
    public static String mastheadUrl(Publication publication, Context context) {
        if (publication == null || publication.getMastheadInfo() == null) {
            return null;
        }
        GiftRepository configuration = GiftRepository.current().getValue();
        if (configuration == null) {
            return null;
        }
        String imageId = publication.getMastheadInfo().colorImageId != null
                ? publication.getMastheadInfo().colorImageId : publication.getMastheadInfo().whiteImageId;
        if (imageId == null) {
            return null;
        }
        int height = context.getResources().getDimensionPixelOffset(R.dimen.feed_source_masthead_height);
        return configuration.imageServerDownloadUrl + imageId + "?encoding=png" + String.format("&height=%s", height);
    }

    /** Name as text at once; with a masthead address the loaded image replaces the text. */
    public static void show(String name, String mastheadUrl, TextView view) {
        Glide.with(view).clear(view);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        view.setText(name);
        if (mastheadUrl == null) {
            return;
        }
        Glide.with(view).load(mastheadUrl).into(new CustomViewTarget<TextView, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                getView().setText(null);
                getView().setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                getView().setText(name);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                getView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        });
    }
}
