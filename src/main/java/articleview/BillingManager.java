/*
 * Fills a given view group with a like button and a dislike button, each labelled from the
 * article's counts. The owner passes in its disposables, so clearing them cancels a vote still in
 * flight. A vote goes to the current service, and the counts in the reply are written back to the
 * article before both labels are redrawn.
 */
package articleview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import app.catalog.ProfileMapper;
import app.di.AppComponent3;
import app.links.Article;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import logging.Logger2;

/**
 * The vote row of an article: like and dislike buttons with their counts, put into the row's
 * view. A tap sends the vote (social/vote on the current service, 1 or -1) and shows the counts
 * the server answers; a read-only row only shows the counts.
 */
public final class BillingManager {
    public final Article article;
    public final ViewGroup root;
    public final CompositeDisposable disposables;
    public final boolean readOnly;
    private final TextView likeView;
    private final TextView hateView;

    public BillingManager(Article article, View root, CompositeDisposable disposables, boolean readOnly) {
        this.article = article;
        this.root = (ViewGroup) root;
        this.disposables = disposables;
        this.readOnly = readOnly;
        // Empties the row first, so building a new controller for the same row replaces the old
        // buttons instead of adding more.
        this.root.removeAllViews();
        // Both views must be set before showCounts reads them; like is added first, so it shows
        // before dislike.
        likeView = addButton(1);
        hateView = addButton(-1);
        showCounts();
    }

    private TextView addButton(int vote) {
        TextView button = new TextView(root.getContext());
        // Vertical padding is half the horizontal one, e.g. 16 px gives 8 px at the top and
        // bottom.
        int padding = root.getResources().getDimensionPixelSize(R.dimen.comments_margin_horizontal);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        // A read-only row gets no click listener, so its counts can change only if the row is
        // built again.
        if (!readOnly) {
            button.setOnClickListener(v -> vote(vote));
        }
        root.addView(button);
        return button;
    }

    private void vote(int vote) {
        RequestBuilder request = new RequestBuilder(AppComponent3.getInstance().getServiceManager().getCurrentService(), "social/vote");
        request.addParam("id", article.getId());
        request.addParam("vote", String.valueOf(vote));
        // The reply is mapped to two counts on the request's thread and handled on the main
        // thread; a failure is only logged and the labels stay as they were.
        disposables.add(request.get().map(ProfileMapper.toVoteCounts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counts -> {
                    // Hands the reply's first and second counts to the article and keeps its
                    // voteCount, then redraws from the article's fields.
                    article.setVotes(article.voteCount, counts[0], counts[1]);
                    showCounts();
                }, Logger2::error));
    }

    private void showCounts() {
        likeView.setText(root.getContext().getString(R.string.vote_like, article.likeVotes));
        hateView.setText(root.getContext().getString(R.string.vote_dislike, article.hateVotes));
    }
}
