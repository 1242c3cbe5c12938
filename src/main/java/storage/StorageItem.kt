package storage

import java.io.File

/**
 * A place downloads can be kept, as the settings' storage picker lists it: the data folder, the
 * volume root its free space and access are checked on, and the title shown.
 */
data class StorageItem(val dir: File, val root: File, val title: String) {
    /** The app's own default folder, listed without space and access checks. */
    var isDefault = false
}
