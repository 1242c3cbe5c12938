package news

/** Shows the latest news list; reload fetches it again. */
interface NewsPresenter {
    fun reload()
}
