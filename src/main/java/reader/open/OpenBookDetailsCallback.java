/*
 * Deferred call that adapts a one-argument callback to a zero-argument one, passing it the
 * OpenBookDetails fixed at construction when invoked.
 */
package reader.open;

public final class OpenBookDetailsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1<BookLicenseManager.OpenBookDetails, kotlin.Unit> callback;
    public final BookLicenseManager.OpenBookDetails openBookDetails;

    public OpenBookDetailsCallback(kotlin.jvm.functions.Function1<? super BookLicenseManager.OpenBookDetails, kotlin.Unit> callback, BookLicenseManager.OpenBookDetails openBookDetails) {
        super(0);
        // The cast narrows the wildcard type so invoke can pass the stored details; it is not
        // checked at runtime.
        this.callback = (kotlin.jvm.functions.Function1<BookLicenseManager.OpenBookDetails, kotlin.Unit>) callback;
        this.openBookDetails = openBookDetails;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function1<BookLicenseManager.OpenBookDetails, kotlin.Unit> callback = this.callback;
        BookLicenseManager.OpenBookDetails openBookDetails = this.openBookDetails;
        // A null details value fails here, before the callback runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openBookDetails, "openBookDetails");
        callback.invoke(openBookDetails);
        return kotlin.Unit.INSTANCE;
    }
}
