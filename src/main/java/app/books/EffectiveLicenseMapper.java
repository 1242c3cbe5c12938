package app.books;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookAccessStatus;

import app.bookaccess.BookAccessState;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Kind 0: a book the user may read is free to open, otherwise its access is restricted (billing
 * sells no book offers, so nothing is purchasable).
 */
public final class EffectiveLicenseMapper implements Function<BookAccessStatus, Single<BookAccessState>> {
    public final int kind;

    public EffectiveLicenseMapper(DefaultBooksRepository repository, Book book, int kind) {
        this.kind = kind;
    }

    @Override
    public Single<BookAccessState> apply(BookAccessStatus status) {
        if (kind != 0) {
            throw new IllegalStateException("EffectiveLicenseMapper kind " + kind);
        }
        return Single.just(status.hasAccess ? BookAccessState.FreeAccess.INSTANCE : new BookAccessState.RestrictedAccess(status));
    }
}
