package app.article

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import app.core.Resource
import app.di.AppComponent3
import app.dispatch5.CallbackDispatcher as BookmarkErrorHandler
import app.links.Article
import app.reading.CallbackDispatcher
import app.util.AppUtils
import bus.RxBus
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.net.RequestBuilder
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock
import display.ArticleDisplayOptions
import feed.ArticleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import menu.ArticleMenu
import oj.BookmarkChangedEvent
import provider.ArticleListProvider
import provider.ArticleProviderHolder
import translation.TranslationPicker

/**
 * The article pager's actions on its articles: bookmark, comment, share and translate from the
 * tools block, and what the article pages ask for as their ArticleDetailsView.Listener (related
 * articles, sections, the publication, sign-in, closing). `detailsView` gives the page on screen,
 * `scrollTo` moves the pager to a position of the provider's article list.
 */
class ArticleMenuController(
    private val fragment: ArticleFragment,
    private val detailsView: () -> ArticleDetailsView?,
    private val toolsBlock: () -> ArticleToolsBlock,
    private val provider: ArticleProvider?,
    private val scrollTo: (Int) -> Unit,
) : ArticleDetailsView.Listener {

    /** The article the tools act on. */
    var article: Article? = null
        private set

    /** Picks the language of the article on screen; null once released. */
    var translationController: TranslationController? = TranslationController()
        private set

    private var menu: ArticleMenu? = null
    private val disposables = CompositeDisposable()

    fun setArticle(article: Article?) {
        this.article = article
    }

    /** The pager settled on the article: the tools act on it from now on. */
    fun onArticleShown(article: Article) {
        setArticle(article)
    }

    /**
     * Saves the article to the bookmarks, the service's read-later collection that My Library's
     * Saved articles lists (AppUtils.addToReadLater, as a card's Read later does), or takes a
     * saved one out; the bookmark lists hear it on the bus. A refusal shows the bookmark error
     * dialog (app.dispatch5.CallbackDispatcher kind 16).
     */
    fun bookmark(article: Article) {
        val id = article.key ?: article.getId() ?: return
        val service = fragment.viewModel.service ?: return
        val saved = ArticleProviderHolder.instance.get() as ArticleListProvider
        disposables.add(AppUtils.addToReadLater(service, article) {
            val removed = article.collections.isEmpty()
            if (removed) {
                saved.removeArticle(article)
            } else if (saved.articles().none { it.id == article.id }) {
                saved.setArticles(saved.articles() + article)
            }
            RxBus.instance.post(BookmarkChangedEvent(BookmarkChangedEvent.Bookmark(id), removed))
        }.subscribe({}, BookmarkErrorHandler(fragment.requireActivity(), 16)))
    }

    fun comment(article: Article) {
        openComments(article)
    }

    /** Shares the article's title through the share sheet; x and y are the anchor's place in its parent. */
    fun share(article: Article, x: Int, y: Int, anchor: View) {
        ArticleMenu(anchor.context).share(article, null, true)
    }

    /** Drops the popups and the translation state; the controller does nothing more afterwards. */
    fun release() {
        disposables.clear()
        menu?.dismiss()
        menu = null
        translationController?.release()
        translationController = null
        article = null
    }

    private fun actions() = AppComponent3.getInstance().getArticleActions()

    /**
     * Moves the pager to the article when the provider's list holds it (each article followed by
     * its related ones, as the pager lists them), else opens it on its own.
     */
    override fun showRelatedArticle(article: Article) {
        val articles = provider?.loadedArticles?.flatMap { listOf(it) + (it.relatedArticles ?: emptyList<Article>()) }
        val position = articles?.indexOfFirst { it === article || (it.key != null && it.key == article.key) } ?: -1
        if (position >= 0) {
            scrollTo(position)
        } else {
            actions().openArticleDetails(fragment.getMainRouter(), article)
        }
    }

    override fun openSection(section: HomeFeedSection) {
        actions().openSection(fragment.getMainRouter(), section)
    }

    /** Scrolls the page on screen to its comments thread, when it shows one. */
    override fun openComments(article: Article) {
        val thread = detailsView()?.commentsThreadView ?: return
        thread.requestRectangleOnScreen(Rect(0, 0, thread.width, thread.height), false)
    }

    /** The other articles of the article's issue: the issue's title with its issues, from this one. */
    override fun openMoreArticles(article: Article) {
        val issue = article.issue ?: return
        actions().openIssues(fragment.getMainRouter(), issue.getCid(), issue.getDate(), issue.getTitle())
    }

    override fun openPublication(article: Article) {
        val issue = article.issue ?: return
        actions().openTitle(fragment.getMainRouter(), issue.getCid(), issue.getDate())
    }

    override fun showTranslationInfo() {
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.translation_disclaimer_title)
            .setMessage(R.string.translation_disclaimer)
            .setPositiveButton(R.string.btn_ok, null)
            .show()
    }

    /** A failed translation is told with a toast; the page itself shows the others. */
    override fun onTranslationChanged(result: Resource<Boolean>, article: Article) {
        if (result is Resource.Failure) {
            fragment.context?.let { Toast.makeText(it, R.string.translation_failed, Toast.LENGTH_SHORT).show() }
        }
    }

    /** A linked article was tapped: its menu (open, share) opens at the view. */
    override fun openArticle(article: Article, x: Int, y: Int, view: View) {
        menu?.dismiss()
        menu = ArticleMenu(view.context).apply {
            listener = ArticleMenu.Listener { showRelatedArticle(it) }
            show(article, x, y, view, true)
        }
    }

    /** Opens sign-in; its result comes back through the translation controller's result handler. */
    override fun onSignIn() {
        translationController?.awaitSignIn()
        actions().openSignIn(fragment.getMainRouter(), null, SIGN_IN_REQUEST)
    }

    override fun close() {
        fragment.getRouterFragment()?.closeDialog()
    }

    /** The article is behind the paywall: its tools are hidden. */
    override fun onPaywall() {
        toolsBlock().visibility = View.GONE
    }

    override fun onContentLoaded() {
        toolsBlock().visibility = View.VISIBLE
    }

    /** Answers an activity result. */
    fun interface ResultHandler {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Lets the reader pick the language of the article on screen and shows it in that language.
     * While a sign-in is awaited, `resultHandler` takes its result and picks again once signed in.
     */
    inner class TranslationController {
        var resultHandler: ResultHandler? = null
            private set

        private var picker: TranslationPicker? = null
        private var pending: Article? = null
        private val disposables = CompositeDisposable()

        /**
         * Shows the language picker for the article: its own language, then the languages the
         * service offers it in (the "translation" of its articles/GetArticle reply, which the
         * picker's reply handler, app.reading.CallbackDispatcher kind 8, reads); without that
         * reply, its own language alone. The pick loads the page on screen in that language.
         */
        fun translate(article: Article) {
            val context = fragment.context ?: return
            pending = article
            val original = article.language?.let { ArticleDisplayOptions.DisplayMode(it, Locale(it).displayLanguage, arrayOf()) }
            val picker = TranslationPicker(context, original).apply {
                listener = TranslationPicker.TranslationListener { mode ->
                    detailsView()?.loadArticleTranslation(mode)
                }
            }
            this.picker = picker
            val request = RequestBuilder(fragment.viewModel.service, "articles/GetArticle")
            request.addParam("key", article.getId())
            disposables.add(request.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackDispatcher(picker, 8)) {
                TranslationPicker.translationOptions = null
                picker.show()
            })
        }

        fun awaitSignIn() {
            resultHandler = ResultHandler { requestCode, resultCode, _ ->
                if (requestCode == SIGN_IN_REQUEST) {
                    resultHandler = null
                    val article = pending
                    if (resultCode == android.app.Activity.RESULT_OK && article != null) {
                        translate(article)
                    }
                }
            }
        }

        fun release() {
            disposables.clear()
            picker = null
            pending = null
            resultHandler = null
        }
    }

    companion object {
        /** Request code of the sign-in the article pages ask for. */
        const val SIGN_IN_REQUEST = 7301
    }
}
