package app.radio

/** The article the radio is reading, as the radio screen's toolbar and preview show it. */
data class RadioArticle(
    val title: String? = null,
    /** Title for the toolbar; empty when the source name or the title should be shown instead. */
    val toolbarTitle: String = "",
    /** Address of the publication's masthead image, shown in the toolbar in place of the title. */
    val mastHead: String? = null,
    val content: Content? = null,
) {
    data class Content(val source: Source? = null)

    data class Source(val name: String? = null)
}
