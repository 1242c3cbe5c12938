package app.radio;

import java.util.Date;

/** What the radio player shows about the item that plays: its episode. */
public final class RadioDetails {
    public final Episode episode;

    public RadioDetails(Episode episode) {
        this.episode = episode;
    }

    /** One episode: its publishing date and the name of its source, either may be missing. */
    public static final class Episode {
        public final Date publishDate;
        public final String sourceName;

        public Episode(String title, Date publishDate, String sourceName) {
            this.publishDate = publishDate;
            this.sourceName = sourceName;
        }
    }
}
