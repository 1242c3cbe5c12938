package threadevents;

import comments.Comment;

/** Posted on the bus when a comment thread changed, with the thread's first comment as it is now. */
public final class ThreadUpdatedEvent {
    public final Comment comment;

    public ThreadUpdatedEvent(Comment comment) {
        this.comment = comment;
    }
}
