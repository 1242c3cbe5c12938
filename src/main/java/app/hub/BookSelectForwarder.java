/*
 * Kotlin one-argument callback that passes a chosen book to the hub listener to open its details.
 * It does nothing when no listener is set and always returns Unit.
 */
package app.hub;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;

public final class BookSelectForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HubViewModel viewModel;

    public BookSelectForwarder(HubViewModel hubViewModel) {
        super(1);
        this.viewModel = hubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Book book = (Book) obj;
        HubViewModel.HubListener hubListener = this.viewModel.listener;
        if (hubListener != null) {
            hubListener.openBookDetails(book);
        }
        return kotlin.Unit.INSTANCE;
    }
}
