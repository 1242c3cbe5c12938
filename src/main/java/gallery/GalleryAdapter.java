/*
 * Gives a ViewPager one page per image in the list, each page an ImageView built only when the
 * pager asks for its position. Glide loads the image from the source ImageSources builds out of
 * the issue document and the image entry. When the pager drops a page, the page is cleared and
 * removed. The page's key object is the ImageView itself, which isViewFromObject relies on.
 */
package gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.reading.simple.ArticleGallery;

import java.util.List;

import app.links.ItemView;
import imagesource.ImageSources;

/** One page per image of an article, each fitted to the gallery. */
public final class GalleryAdapter extends PagerAdapter {
    private final ArticleGallery gallery;
    private final List<ItemView> images;
    private final Object issueDocument;

    public GalleryAdapter(ArticleGallery gallery, List<ItemView> images, Object issueDocument) {
        this.gallery = gallery;
        this.images = images;
        this.issueDocument = issueDocument;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(gallery.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Tying the load to the view lets destroyItem's clear cancel or release it.
        Glide.with(view).load(ImageSources.source(issueDocument, images.get(position))).into(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so this cast holds. Clearing
        // before removal keeps a pending load from filling a detached view.
        ImageView view = (ImageView) object;
        Glide.with(view).clear(view);
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
