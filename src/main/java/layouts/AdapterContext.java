package layouts;

import android.content.Context;

import java.util.List;

import app.links.Article;
import app.links.ItemView;

/**
 * The space the article cards and previews of a list are laid out in (width and height in
 * pixels, 0 when not fixed) and the choice of the image an article shows in it.
 */
public class AdapterContext {
    public final int width;
    public final int height;

    public AdapterContext(Context context, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The image the article shows: its first (lead) image, null when it has none. */
    public ItemView select(Article article) {
        List<ItemView> images = article.getImages();
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
