package audio;

import java.util.List;

import catalogmodel.Newspaper;
import reading.Section;

/** The sections of one issue, read aloud. */
public final class IssueSource extends PlaybackSource {
    public final Newspaper issue;

    public IssueSource(Newspaper issue, List<Section> sections) {
        super(sections);
        this.issue = issue;
    }
}
