/*
 * Fills a SettingsFragment's view model factory, storage helper, data cleaner and tracker from the
 * app-wide AppComponent3. get always returns the one shared instance, and inject has to run before
 * the fragment reads any of those fields.
 */
package di

import androidx.appcompat.widget.h_2
import app.di.AppComponent3
import cleanup.DataCleaner
import prefs.StoragePreferences
import settings.SettingsFragment

/** Fills the settings screen's injected fields from the app graph. */
class SettingsComponent private constructor() {

    fun inject(fragment: SettingsFragment) {
        val app = AppComponent3.getInstance()
        fragment.viewModelFactory = app.getViewModelFactory()
        fragment.settingsStorageHelper = h_2(app.context, StoragePreferences(app.getSettings()))
        fragment.dataCleaner = DataCleaner(app.getSettings())
        fragment.tracker = app.analyticsTracker
    }

    companion object {
        private val instance = SettingsComponent()

        @JvmStatic
        fun get() = instance
    }
}
