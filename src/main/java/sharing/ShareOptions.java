package sharing;

/** How a share is put together; the default options share the article's title and link. */
public class ShareOptions {
}
