package settings;

import app.links.Article;

/** Sends a like or dislike for an article and reads back its counts. */
public final class VoteLoader {

    /** The article voted on and the user's vote (1 like, -1 dislike, 0 none). */
    public static final class VoteInfo {
        public final Article article;
        public final int userVote;

        public VoteInfo(Article article, int userVote) {
            this.article = article;
            this.userVote = userVote;
        }
    }
}
