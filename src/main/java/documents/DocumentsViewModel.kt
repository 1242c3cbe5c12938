package documents

import com.evsanor.pressreader.android.publications.model.Document

/** State of the documents list; takes the user's actions on it. */
interface DocumentsViewModel {
    fun onAction(action: Action)

    sealed class Action {
        class Open(@JvmField val document: Document) : Action()
    }
}
