package flow;

import events.ServiceChange;
import io.reactivex.functions.Consumer;
import profiles.FollowStatus;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * A result the article details wait for, picked by kind: 0 another service became current, so
 * the subscriptions are checked for it; 1 the follow status of the article's author arrived.
 */
public final class DetailsConsumer implements Consumer<Object> {
    public final ArticleDetailsView view;
    public final int kind;

    public DetailsConsumer(ArticleDetailsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            view.dataSource.checkServiceChange();
        } else {
            view.followStatus = (FollowStatus) value;
            view.updateFollowButton();
        }
    }
}
