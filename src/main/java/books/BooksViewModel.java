/*
 * ViewModel for the books screen that keeps the books repository, an RxJava CompositeDisposable
 * for its subscriptions and the current books page resource.
 */
package books;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.books.BooksRepository;

import reader.open.BookLicenseManager;

import analytics2.AnalyticsTracker;

public final class BooksViewModel extends ViewModel {
    public final BooksRepository booksRepository;
    /**
     * Holds the subscriptions this model starts; onCleared empties it when the ViewModel is
     * discarded.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /** The current books page: loading, loaded or failed (the failure keeps the previous data). */
    public app.core.Resource<com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult> books;

    @Override
    public final void onCleared() {
        // CompositeDisposable.clear disposes every held subscription but leaves the container able
        // to accept new ones, unlike dispose.
        this.disposables.clear();
    }

    public BooksViewModel(BooksRepository booksRepository, BookLicenseManager bookLicenseManager, AnalyticsTracker analyticsTracker) {
        // Each dependency is checked for null, so a missing one fails at construction and the
        // quoted name appears in the exception message.
        Intrinsics.checkNotNullParameter(booksRepository, "booksRepository");
        Intrinsics.checkNotNullParameter(bookLicenseManager, "openBookHelper");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsService");
        this.booksRepository = booksRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        MutableLiveData mutableLiveData = new MutableLiveData();
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        MutableLiveData mutableLiveData3 = new MutableLiveData();
    }
}
