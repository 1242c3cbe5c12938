package dialog

import android.app.Dialog
import android.content.Context
import settings.SettingsViewModel

/**
 * A dialog showing actions that depend on the settings. update hands it the current settings;
 * the screen showing it draws them through onUpdate.
 */
open class ActionDialog(context: Context) : Dialog(context) {

    var settings: SettingsViewModel? = null
        private set

    /** Called with the settings each time update gives new ones. */
    var onUpdate: ((SettingsViewModel) -> Unit)? = null

    open fun update(settings: SettingsViewModel) {
        this.settings = settings
        onUpdate?.invoke(settings)
    }
}
