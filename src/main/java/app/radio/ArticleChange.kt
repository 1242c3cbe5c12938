package app.radio

import app.transition.SlideDirection

/** The radio moved to [article]; [direction] says how the article switcher brings it on screen. */
data class ArticleChange(val article: RadioArticle, val direction: SlideDirection)
