package app.reader.navigation

import androidx.fragment.app.Fragment
import app.links.Article

/** One article opened over the current screen in the dialog router. */
open class ArticleDialogFragment : Fragment() {
    @JvmField var article: Article? = null
}
