package articles;

import app.links.ItemView;

/** The image a feed shows for an article: one of the article's images, picked for the list. */
public class ArticleImage extends ItemView {
    public ArticleImage(ItemView image) {
        super(image);
    }
}
