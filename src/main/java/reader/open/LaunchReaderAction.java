/*
 * One-argument callback that ignores the OpenBookDetails it receives and starts the book reader
 * for the LicensedBook fixed at construction, passing that copy's previewOnly flag.
 */
package reader.open;

import android.app.Activity;

import app.di.AppComponent3;
import catalog.book.LicensedBook;

public final class LaunchReaderAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Activity activity;
    public final LicensedBook item;

    public LaunchReaderAction(LicensedBook licensedBook, Activity activity) {
        super(1);
        this.item = licensedBook;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only cast and null-checked; a value of another type fails the cast.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((BookLicenseManager.OpenBookDetails) obj, "it");
        this.activity.startActivity(AppComponent3.getInstance().getArticleActions().createBookIntent(this.item.book, this.item.previewOnly));
        return kotlin.Unit.INSTANCE;
    }
}
