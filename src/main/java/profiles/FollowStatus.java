package profiles;

/** How the current user relates to another user's profile. */
public final class FollowStatus {
    public boolean isMe;
    public boolean isPrivate;
    public boolean isFollowing;
}
