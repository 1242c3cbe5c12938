/*
 * Sealed settings state; Empty is a case that carries no data.
 */
package app.publications


sealed class SettingsViewModel {

    class Empty : SettingsViewModel()
}
