package app.publications.model

import app.catalog.Publication

/** One title of a publications list. */
data class PublicationItem(val publication: Publication)
