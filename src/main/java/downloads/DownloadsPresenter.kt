package downloads

/** Shows the downloaded issues; refresh reloads the list. */
interface DownloadsPresenter {
    fun refresh()
}
