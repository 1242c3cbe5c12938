package analytics;

import android.app.Activity;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.feed.views.GiftViewHolder;
import flow.FeedRepository;
import listitems.EmptyItem;
import logging.Logger2;
import share.ArticleShare;
import util.ContextUtils;

/**
 * One callback type for several request results: kind picks the branch and target is the object
 * it acts on. Kinds 0 and 6 are consumers, kind 8 is a mapper; T and R are the types the
 * caller's stream needs.
 */
public final class SuccessConsumer<T, R> implements io.reactivex.functions.Consumer<T>, io.reactivex.functions.Function<T, R> {
    public final Object target;
    public final int kind;

    public SuccessConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(T value) {
        switch (this.kind) {
            case 0: {
                // The gift's direct link arrived: the progress dialog goes and the link is shared.
                GiftViewHolder holder = (GiftViewHolder) this.target;
                JsonElement reply = (JsonElement) value;
                holder.dismissProgress();
                String link = reply.isJsonObject() ? reply.getAsJsonObject().get("url").getAsString() : reply.getAsString();
                Activity activity = ContextUtils.getActivity(holder.itemView.getContext());
                if (activity != null) {
                    ArticleShare.share(activity, null, null, link);
                }
                return;
            }
            case 6:
                // A failed sign-up login is logged; the subscriber shows the failure.
                Logger2.error((Throwable) value);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R apply(T value) {
        switch (this.kind) {
            case 8: {
                // A page whose items all failed to parse shows the empty row when the feed allows it.
                FeedRepository repository = (FeedRepository) this.target;
                List items = (List) value;
                if (items.isEmpty() && repository.shouldShowEmptyItem()) {
                    List<Object> rows = new ArrayList<>();
                    rows.add(new EmptyItem());
                    return (R) rows;
                }
                return (R) items;
            }
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
