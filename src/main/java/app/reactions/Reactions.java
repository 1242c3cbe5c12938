package app.reactions;

import android.widget.TextView;

import app.links.Article;

/** The reactions bar of an article: shows its vote, like and hate counts. */
public class Reactions {
    public final Article article;
    public final TextView votesView;
    public final TextView likesView;
    public final TextView hatesView;

    public Reactions(Article article, TextView votesView, TextView likesView, TextView hatesView) {
        this.article = article;
        this.votesView = votesView;
        this.likesView = likesView;
        this.hatesView = hatesView;
    }

    /** Shows the article's current counts. */
    public void refresh() {
        votesView.setText(String.valueOf(article.voteCount));
        likesView.setText(String.valueOf(article.likeVotes));
        hatesView.setText(String.valueOf(article.hateVotes));
    }
}
