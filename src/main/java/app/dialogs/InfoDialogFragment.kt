package app.dialogs

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment showing an information page; its own views close it through dismiss().
 */
class InfoDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_STYLE = 0
    }
}
