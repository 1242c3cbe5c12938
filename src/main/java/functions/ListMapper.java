package functions;

import java.util.List;

import app.reader.navigation.ArticleListNavigator;
import io.reactivex.functions.Function;
import items.ListItem;

/** Maps a page of list items, chosen by kind: 12 gives the navigator's playable articles of the page. */
public final class ListMapper implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public ListMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        switch (kind) {
            case 12:
            default:
                return ((ArticleListNavigator) target).toArticleItems((List<? extends ListItem>) value);
        }
    }
}
