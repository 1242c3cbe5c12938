package app.issue;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The library's issue store; lock guards its issue items. */
public final class IssueStore {
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
}
