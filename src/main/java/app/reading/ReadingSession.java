package app.reading;

import com.evsanor.pressreader.android.core.Service;

import app.catalog.Publication;

/** What the reader has open: the publication, and the source (service) it is read from. */
public final class ReadingSession {

    /** Where the issue comes from. */
    public static final class Source {
        public final Service service;

        public Source(Service service) {
            this.service = service;
        }
    }

    public final Publication newspaper;
    public final Source source;

    public ReadingSession(Publication newspaper, Source source) {
        this.newspaper = newspaper;
        this.source = source;
    }
}
