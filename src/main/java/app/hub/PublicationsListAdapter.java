/*
 * Publication adapter that adds only argument checks and a flag-driven constructor on top of
 * PublicationAdapter.
 */
package app.hub;

import android.graphics.Point;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import reader.open.BookLicenseManager;
import app.books.BooksRepository;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public class PublicationsListAdapter extends PublicationAdapter {
    /**
     * Only bit 0x20 of i is read. The books repository is always passed as null from this
     * constructor.
     */
    public PublicationsListAdapter(String baseUrl, Point pageSize, boolean showAll, CompositeDisposable subscription, NewspaperFilter.Mode mode, BookLicenseManager licenseManager, int i) {
        // Bit 0x20 of i leaves the license manager at its default
        this(baseUrl, pageSize, showAll, subscription, mode, (i & 0x20) != 0 ? null : licenseManager, null);

    }

    public PublicationsListAdapter(String baseUrl, Point pageSize, boolean showAll, CompositeDisposable subscription, NewspaperFilter.Mode mode, BookLicenseManager licenseManager, BooksRepository options) {
        super(baseUrl, pageSize, showAll, subscription, mode, licenseManager, options);

        // These checks run after the super call, so a null argument reaches PublicationAdapter
        // before Kotlin's check throws NullPointerException.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(pageSize, "pageSize");
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        Intrinsics.checkNotNullParameter(mode, "mode");
    }
}
