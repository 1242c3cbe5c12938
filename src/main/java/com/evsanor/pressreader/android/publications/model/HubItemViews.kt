package com.evsanor.pressreader.android.publications.model

/** One publication cell per newspaper, in the same order. */
fun List<HubItem.Newspaper>.toHubItemViewPublications(): List<HubItemView<*>> = map { HubItemView.Publication(it) }
