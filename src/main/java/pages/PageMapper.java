package pages;

import java.util.List;

import app.reader.navigation.ArticleListNavigator;
import io.reactivex.functions.Function;
import items.ListItem;

/** Maps a loaded page, chosen by kind: 11 gives the navigator's playable articles of the next page. */
public final class PageMapper implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public PageMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        switch (kind) {
            case 11:
            default:
                return ((ArticleListNavigator) target).toArticleItems((List<? extends ListItem>) value);
        }
    }
}
