package app.publications

import app.core.ChildSelector

sealed class SettingsViewModel : ChildSelector() {

    /**
     * Because the class is sealed, its subclasses must be declared in this module and package.
     */
    class Empty : SettingsViewModel()
}
