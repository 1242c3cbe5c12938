package consumers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * Hands a value on, picked by kind: 3 into a live data (the target); 14 a finished purchase, after
 * which the article details load their article again, now unlocked.
 */
public final class DelegatingConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public DelegatingConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        if (kind == 3) {
            ((MutableLiveData<Object>) target).setValue(value);
        } else {
            ((ArticleDetailsView) target).loadArticleFromNetwork(false);
        }
    }
}
