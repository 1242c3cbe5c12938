package votes;

/** An article's likes and dislikes and the reader's own vote. */
public final class ArticleVotes {
    public int likeCount;
    public int hateCount;
    public int userVote;
}
