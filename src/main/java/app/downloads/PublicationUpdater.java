package app.downloads;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;
import io.reactivex.Completable;

/** Brings a publication's catalogue entry up to date (kind: who asked, for the log). */
public final class PublicationUpdater {
    public PublicationUpdater(int kind) {
    }

    /** Fetches the publication again; a failure is logged and ends the update. */
    public Completable update(Service service, String cid, boolean force) {
        return Completable.fromSingle(AppComponent3.getInstance().getCatalog().fetchPublication(cid))
                .doOnError(timber.log.Timber::e)
                .onErrorComplete();
    }
}
