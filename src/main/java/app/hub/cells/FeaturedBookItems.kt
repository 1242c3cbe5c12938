package app.hub.cells

import app.hub.BookListAdapter
import com.evsanor.pressreader.android.core.catalog.books.model.Book
import io.reactivex.disposables.CompositeDisposable

/** Builds a book cell of the adapter (app.hub.FeaturedBookItem), with its parameters named (isbn is the book). */
fun FeaturedBookItem(
    adapter: BookListAdapter,
    isbn: Book,
    disposable: CompositeDisposable,
    width: Int,
    height: Int
): app.hub.FeaturedBookItem = app.hub.FeaturedBookItem.create(adapter, isbn, disposable, width, height)
