package consumers;

import java.util.List;

import app.reader.navigation.ArticleListNavigator;
import io.reactivex.functions.Consumer;

/**
 * Takes loaded playable items, chosen by kind: 9 puts the previous page in front of the
 * navigator's articles; its index moves by the count added, so it still points at the same article.
 */
public final class ItemsConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ItemsConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        switch (kind) {
            case 9:
            default: {
                ArticleListNavigator navigator = (ArticleListNavigator) target;
                List<Object> list = (List<Object>) value;
                navigator.articles.addAll(0, list);
                navigator.index += list.size();
            }
        }
    }
}
