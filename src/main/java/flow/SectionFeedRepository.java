package flow;

/** The feed of one section's articles, grouped by issue. */
public class SectionFeedRepository {
    public boolean loaded;
}
