package report;

import java.util.List;

/** One thread of a crash report: its name, importance and stack frames. */
public final class ThreadRecord {
    public final String name;
    public final int importance;
    public final List<Object> frames;

    public ThreadRecord(String name, int importance, List<Object> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class Builder {
        public String name;
        public Integer importance;
        public List<Object> frames;

        /** The thread; name, importance and frames are all required. */
        public ThreadRecord build() {
            String missing = (name == null ? " name" : "") + (importance == null ? " importance" : "") + (frames == null ? " frames" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ThreadRecord(name, importance, frames);
        }
    }
}
