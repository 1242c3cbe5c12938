package app.radio

import app.links.Article
import com.evsanor.pressreader.android.radio.ui.widget.RadioPagePreview

/** The article new radio data starts with (held in the event's pdfController field). */
val RadioEvent.NewRadioData.article: Article?
    get() = pdfController

/** Shows a radio article on the page preview: names the preview after the article's title. */
fun RadioPagePreview.updateData(article: RadioArticle) {
    contentDescription = article.title
}
