package audio;

import java.util.List;

import catalogmodel.Newspaper;
import reading.Section;

/** The sections of one issue, read aloud. */
public final class IssueSource extends PlaybackSource {
    public IssueSource(Newspaper issue, List<Section> sections) {
        super(sections);
    }
}
