package books

/** State of the book details screen; reload fetches the book again. */
interface BookDetailsViewModel {
    fun reload()
}
