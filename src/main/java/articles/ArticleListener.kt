package articles

import android.app.Activity
import app.di.AppComponent3
import app.links.Article

/** Reports what the user does with articles opened from an activity to the analytics trackers. */
class ArticleListener(private val activity: Activity) {
    fun onArticleOpened(article: Article) = AppComponent3.getInstance().analyticsTracker.trackArticleOpened(activity, article)
}
