package app.publications.ui;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestCell;

import java.util.Locale;

import app.interests.Interest;
import gifts.GiftRepository;

/**
 * Loads an interest's image into its cell once the cell is about to be drawn, at the image's laid
 * out size. A cell recycled for another interest (its tag no longer the interest's hash) is left
 * alone. Runs once.
 */
public final class InterestPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SearchResultsInterestCell cell;
    public final int hash;
    public final Interest interest;

    public InterestPreDrawListener(SearchResultsInterestCell cell, int hash, InterestClickHandler clickHandler, Interest interest) {
        this.cell = cell;
        this.hash = hash;
        this.interest = interest;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = cell.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        Object tag = cell.getTag();
        if (!(tag instanceof Integer) || (Integer) tag != hash || interest.imageId == null) {
            return true;
        }
        ImageView image = cell.getImage();
        int width = image.getWidth();
        int height = image.getHeight();
        GiftRepository configuration = GiftRepository.current().getValue();
        if (width <= 0 || height <= 0 || configuration == null || configuration.imageServerDownloadUrl == null) {
            return true;
        }
        String url = configuration.imageServerDownloadUrl + interest.imageId
                + String.format(Locale.US, "?width=%d&height=%d", width, height);
        Glide.with(image).load(url).centerCrop().into(image);
        return true;
    }
}
