package com.evsanor.pressreader.android.publications.view

import app.core.Resource
import app.hub.BookListAdapter
import com.evsanor.pressreader.android.publications.model.HubItem

/** Replaces the books shown; null clears the list. */
fun BookListAdapter.setItems(items: List<HubItem>?) = submitList(items)

/** The same state and data with the given stale flag; Loading stays as it is. */
fun <T> Resource<T>.copy(stale: Boolean): Resource<T> = when (this) {
    is Resource.Success -> Resource.Success(data, stale)
    is Resource.Cached -> Resource.Cached(data, stale)
    is Resource.Failure -> Resource.Failure(message, recoverable, data, stale)
    else -> this
}
