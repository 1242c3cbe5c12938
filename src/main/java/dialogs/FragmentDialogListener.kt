package dialogs

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.actions.ArticleActions
import app.di.AppComponent3

/** A dialog button that acts on the fragment that showed the dialog; kind picks the action. */
class FragmentDialogListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Sign up from the payment options' "account status" dialog.
            6 -> AppComponent3.getInstance().getArticleActions()
                .registerAccount(ArticleActions.getDialogRouter(fragment.context), null, -1)
        }
    }
}
