package app.books;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.Unit;
import reader.open.BookLicenseManager;

/**
 * After a book was bought (kind 3): checks the bought offer out, then the library's sample of the
 * book, if any, is removed so the full book is fetched.
 */
public final class BooksPurchaseMapper implements Function<BookPurchaseProduct, SingleSource<Unit>> {
    public final BookLicenseManager manager;
    public final Book book;

    public BooksPurchaseMapper(BookLicenseManager manager, Book book, int kind) {
        this.manager = manager;
        this.book = book;
    }

    @Override
    public SingleSource<Unit> apply(BookPurchaseProduct product) {
        return manager.booksRepository.checkout(product).doOnSuccess(unit -> manager.removeSample(book));
    }
}
