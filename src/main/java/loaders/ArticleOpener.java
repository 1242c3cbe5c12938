package loaders;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.util.concurrent.Callable;

import app.di.AppComponent3;
import app.reader.navigation.BaseNavigator;
import app.links.ItemView;
import imagesource.ImageSources;
import layouts.AdapterContext;
import radio.RadioItem;

/**
 * Loads, off the main thread, the lead image of the article a radio navigator moves to, sized
 * for the player's screen; fails when the article has no image.
 */
public final class ArticleOpener implements Callable<Bitmap> {
    public final BaseNavigator navigator;
    public final RadioItem item;

    public ArticleOpener(BaseNavigator navigator, RadioItem item, int kind) {
        this.navigator = navigator;
        this.item = item;
    }

    @Override
    public Bitmap call() throws Exception {
        AdapterContext settings = navigator.settings;
        ItemView image = settings.select(item.article);
        if (image == null) {
            throw new IllegalStateException("The article has no image: " + item.articleId);
        }
        return Glide.with(AppComponent3.getInstance().context).asBitmap()
                .load(ImageSources.scaledSource(null, image, settings.width))
                .submit(settings.width, settings.height).get();
    }
}
