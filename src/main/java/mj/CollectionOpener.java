package mj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evsanor.laopinion.android.R;

/**
 * Opens a collection: a progress message (progressMessage) while it loads, then its content
 * (contentView). A new response resets it and loads again.
 */
public class CollectionOpener extends FrameLayout {
    /** Compose stability flag the Kotlin compiler gives the class. */
    public static final int $stable = 8;

    public final FrameLayout contentView;
    public final ProgressBar progressMessage;
    public boolean loading;

    public CollectionOpener(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new FrameLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressMessage = new ProgressBar(context);
        progressMessage.setId(R.id.progressMessage);
        progressMessage.setVisibility(View.GONE);
        addView(progressMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Drops the content shown so far. */
    public void resetState() {
        loading = false;
        contentView.removeAllViews();
    }

    /** Shows the progress message while loading, the content otherwise. */
    public void refreshViews() {
        progressMessage.setVisibility(loading ? View.VISIBLE : View.GONE);
        contentView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /** Marks a load as started; the content comes back through the collection's response. */
    public void startLoading() {
        loading = true;
    }
}
