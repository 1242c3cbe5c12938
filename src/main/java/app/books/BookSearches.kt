package app.books

import app.core2.BookRepository
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult
import io.reactivex.Single

/** A catalogue search with no filters and no shelves: a text query, or every book when it is null. */
fun BookRepository.searchBooks(pageNumber: Int, searchQuery: String? = null): Single<BookPagedResult> =
    searchBooks(pageNumber, searchQuery, null, null, null, null, emptyList())
