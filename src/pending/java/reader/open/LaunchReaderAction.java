package reader.open;

import android.app.Activity;

import app.di.AppContainer;
import catalog.book.LicensedBook;

/**
 * Checks only that the details are non-null. It then starts the book reader for the item captured
 * at construction, using that item's sample flag.
 */
public final class LaunchReaderAction extends xo.k_2 implements wo.l_2 {
    public final Activity activity;
    public final LicensedBook item;

    public LaunchReaderAction(LicensedBook licensedBook, Activity activity) {
        super(1);
        this.item = licensedBook;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        xo.i_2.f((BookLicenseManager.OpenBookDetails) obj, "it");
        this.activity.startActivity(AppContainer.get().getArticleActions().createBookIntent(this.item.book, this.item.sample));
        return ko.m_2.a;
    }
}
