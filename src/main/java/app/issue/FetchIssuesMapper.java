/*
 * Reactive mapping function that turns a service into the result of a fetch-issues task for the
 * given library and refresh flag. The task runs on the io scheduler, while the calling thread
 * waits in blockingGet until it emits, and any error is rethrown from there.
 */
package app.issue;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class FetchIssuesMapper implements Function {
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
        // The input must be a Service, or this cast fails.
        Service it = (Service) t;
        return Single.create(new FetchIssuesTask(library, it, refresh))
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
