/*
 * Shows the recommendations card, whose title, text, button label and button action depend on the
 * item's state. NotCompleted and Canceled share one set of strings and a click listener, and
 * Completed has its own. Any other state leaves the views as an earlier bind set them. Each view
 * is looked up once in the constructor and may be null, so every use is checked first.
 */
package app.feed.views;

import android.view.View;
import android.widget.TextView;

import app.callbacks2.DispatchingClickListener;
import app.links.Article;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import items.ListItem;
import items.RecommendedItem;
import layouts.AdapterContext;
import listeners.ClickListener;
import display.DisplayMode;

public final class RecommendedCardViewHolder extends BaseViewHolder {
    public static final Companion companion = new Companion();
    /** The companion under the name Kotlin gives it (DispatchingClickListener reads it so). */
    public static final Companion Companion = companion;

    public TextView buttonView;
    public TextView textView;
    public TextView titleView;

    /**
     * Nothing to release: the holder keeps no subscriptions, images or dialogs.
     */
    @Override
    public final void unbind() {}

    public RecommendedCardViewHolder(final View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.newsfeed_recommended_card_second_title);
        this.textView = (TextView) itemView.findViewById(R.id.newsfeed_recommended_card_second_text);
        this.buttonView = (TextView) itemView.findViewById(R.id.newsfeed_recommended_card_button);
    }

    @Override
    public final void bind(final Service service, final ListItem item, final ClickListener listener, final Article article, final AdapterContext articlePreviewLayoutManager, final DisplayMode mode) {
        // The item must be a RecommendedItem; any other ListItem type throws ClassCastException.
        RecommendedItem recommendedItem = (RecommendedItem) item;
        TextView title;
        TextView text;
        TextView button;
        // A null state throws NullPointerException here, as any switch on a null enum does.
        switch (recommendedItem.state) {
            case NotCompleted:
            case Canceled:
                title = titleView;
                if (title != null)
                    title.setText(R.string.newsfeed_recommended_card_empty);
                text = textView;
                if (text != null)
                    text.setText(R.string.newsfeed_recommended_card_empty_description);
                button = buttonView;
                if (button != null)
                    button.setText(R.string.onboarding_choose_interests);
                if (buttonView != null) {
                    // A new click object wraps the current listener on every bind, with 16 as its
                    // second argument, and replaces the one from an earlier bind.
                    DispatchingClickListener dispatchingClickListener = new DispatchingClickListener(listener, 16);
                    buttonView.setOnClickListener(dispatchingClickListener);
                }
                break;
            case Completed:
                title = titleView;
                if (title != null)
                    title.setText(R.string.newsfeed_recommended_card_halfempty);
                text = textView;
                if (text != null)
                    text.setText(R.string.newsfeed_recommended_card_halfempty_description);
                button = buttonView;
                if (button != null)
                    button.setText(R.string.newsfeed_recommended_card_halfempty_action);
                if (buttonView != null) {
                    // Completed wraps the listener in a different click class with argument 18
                    // instead of the one the empty states use.
                    com.appboy.ui.inappmessage.views.b_2 viewClickListener = new com.appboy.ui.inappmessage.views.b_2(listener, 18);
                    buttonView.setOnClickListener(viewClickListener);
                }
                break;
            // No text or click listener is set in this case, so on a recycled card those from the
            // last bind remain.
            default:
                break;
        }
    }

    /**
     * Empty class whose single instance is held in the static fields companion and Companion.
     */
    public static final class Companion {
    }
}
