/*
 * A javax.inject Provider holding three upstream providers and a type code; each get call pulls
 * one value from each provider, in field order, and passes them to a new object's constructor, so
 * nothing is cached between calls.
 */
package books;

import android.content.Context;

import app.books.BooksRepository;

import reader.open.BookLicenseManager;

import analytics2.AnalyticsTracker;

import settings.PreferencesConfig;
import settings.PreferencesManager;
import settings.PreferencesStore;

// Shared provider: type 0 builds a BooksViewModel, any other type builds a PreferencesManager.
public final class BooksViewModelFactory implements javax.inject.Provider {
    public final int type;
    /**
     * These field names fit only type 0; for any other type the same three providers must supply a
     * Context, a PreferencesConfig and a PreferencesStore, in that order.
     */
    public final javax.inject.Provider booksRepositoryProvider;
    public final javax.inject.Provider openBookHelperProvider;
    public final javax.inject.Provider analyticsServiceProvider;

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                // Each value is cast to the type its constructor expects, so a provider bound to
                // the wrong type fails here with ClassCastException.
                BooksRepository booksRepository = (BooksRepository) this.booksRepositoryProvider.get();
                BookLicenseManager bookLicenseManager = (BookLicenseManager) this.openBookHelperProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.analyticsServiceProvider.get();
                return new BooksViewModel(booksRepository, bookLicenseManager, analyticsTracker);
            }
            default: {
                Context context = (Context) this.booksRepositoryProvider.get();
                PreferencesConfig preferencesConfig = (PreferencesConfig) this.openBookHelperProvider.get();
                PreferencesStore preferencesStore = (PreferencesStore) this.analyticsServiceProvider.get();
                return new PreferencesManager(context, preferencesConfig, preferencesStore);
            }
        }
    }

    /**
     * The three providers map to the fields by position, and the type code comes last.
     */
    public BooksViewModelFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, int i) {
        this.type = i;
        this.booksRepositoryProvider = provider;
        this.openBookHelperProvider = provider2;
        this.analyticsServiceProvider = provider3;
    }
}
