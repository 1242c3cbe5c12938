package reader.open;

/**
 * Binds the details at construction, turning a one-argument callback into a no-argument action.
 * Every invocation passes the same details.
 */
public final class OpenBookDetailsCallback extends xo.k_2 implements wo.a_2 {
    public final wo.l_2<BookLicenseManager.OpenBookDetails, ko.m_2> callback;
    public final BookLicenseManager.OpenBookDetails openBookDetails;

    public OpenBookDetailsCallback(wo.l_2<? super BookLicenseManager.OpenBookDetails, ko.m_2> callback, BookLicenseManager.OpenBookDetails openBookDetails) {
        super(0);
        // The cast only narrows the declared type. The callback accepts any supertype of
        // OpenBookDetails, so passing OpenBookDetails is valid.
        this.callback = (wo.l_2<BookLicenseManager.OpenBookDetails, ko.m_2>) callback;
        this.openBookDetails = openBookDetails;
    }

    @Override
    public final Object invoke() {
        wo.l_2<BookLicenseManager.OpenBookDetails, ko.m_2> callback = this.callback;
        BookLicenseManager.OpenBookDetails openBookDetails = this.openBookDetails;
        xo.i_2.e(openBookDetails, "openBookDetails");
        callback.invoke(openBookDetails);
        return ko.m_2.a;
    }
}
