package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * The publication page's cover views, read by the cover loader and the parallax listener. The
 * publication page is the order screen, so they are bound over its OrderBinding: the cover is the
 * order thumbnail inside the logo container, which heads the page.
 */
public final class PublicationBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final View headerContainer;
    public final ImageView coverImage;

    public PublicationBinding(OrderBinding binding) {
        this.rootView = binding.rootView;
        this.headerContainer = binding.logoContainer;
        this.coverImage = binding.orderThumbnail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
