package providers;

import java.util.concurrent.Callable;

import app.reader.navigation.ArticleListNavigator;

/** Background loads of the radio navigators, chosen by kind: 5 reads the first page of the navigator's collection as playable articles. */
public final class ProviderCallable implements Callable<Object> {
    public final Object target;
    public final int kind;

    public ProviderCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 5:
            default: {
                ArticleListNavigator navigator = (ArticleListNavigator) target;
                return navigator.toArticleItems(navigator.provider.loadInitial());
            }
        }
    }
}
