package handlers;

import android.graphics.Bitmap;

import java.util.List;

import app.reader.navigation.ArticleListNavigator;
import app.reader.navigation.BaseNavigator;

import io.reactivex.functions.Consumer;

/**
 * Results for the radio navigators. Kind 24: the next page's playable items join the end of the
 * article list. Kind 25: the current article's image goes to the player.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 24) {
            ((ArticleListNavigator) target).articles.addAll((List<?>) value);
        } else {
            ((BaseNavigator) target).bitmapSubject.onNext((Bitmap) value);
        }
    }
}
