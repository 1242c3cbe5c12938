package comments;

/** One reader comment on an article, with its author, text, counts and moderation status. */
public final class Comment {
    public String id;
    public String authorName;
    public String authorPhoto;
    public String authorProfile;
    public String text;
    public String date;
    public int likeCount;
    public boolean flagged;
    public int replyCount;
    public int status;
}
