package requests

/** A pull-to-refresh reload of the home feed; [articleId] names an article to put first, null for none. */
data class RefreshRequest(val articleId: String?)
