package audio;

import java.util.List;

import reading.Section;

/** The home feed's sections, read aloud. */
public final class FeedSource extends PlaybackSource {

    public FeedSource(List<Section> sections) {
        super(sections);
    }
}
