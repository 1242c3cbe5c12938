package callbacks;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** The paywall button of the article details (kind 21): opens the purchase route for the article. */
public final class PaywallClickListener implements View.OnClickListener {
    public final ArticleDetailsView view;

    public PaywallClickListener(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ArticleDetailsView.openPaywall(view);
    }
}
