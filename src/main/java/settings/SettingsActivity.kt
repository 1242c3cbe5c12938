package settings

/** The settings screen; shows a progress dialog while a setting is being saved. */
interface SettingsActivity {
    fun showProgressDialog(message: String?)

    fun hideProgressDialog()
}
