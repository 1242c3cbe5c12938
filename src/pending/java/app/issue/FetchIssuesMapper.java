package app.issue;

import com.evsanor.pressreader.android.core.Service;

import callbacks.Mapper;
import streams.ReactiveStream;
import threads.IoScheduler;

/**
 * Maps a Service to its fetched issues. It runs FetchIssuesTask on the IO scheduler, and the
 * calling thread blocks until it completes.
 */
public final class FetchIssuesMapper implements Mapper {
    public final LibraryManager owner;
    public final boolean refresh;

    public FetchIssuesMapper(LibraryManager library, boolean refresh) {
        this.owner = library;
        this.refresh = refresh;
    }

    @Override
    public final Object apply(Object t) {
        LibraryManager library = this.owner;
        boolean refresh = this.refresh;
        Service it = (Service) t;
        return ReactiveStream.create(new FetchIssuesTask(library, it, refresh))
                .subscribeOn(IoScheduler.IO).blockingGet();
    }
}
