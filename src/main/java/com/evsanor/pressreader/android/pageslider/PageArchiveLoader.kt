package com.evsanor.pressreader.android.pageslider

import app.dispatch5.CallbackDispatcher
import io.reactivex.Single
import java.io.File

/** Opens a downloaded issue's reflow archive (the pages' text layer) as a zip, off the caller's thread. */
class PageArchiveLoader(@JvmField val newspaper: Newspaper) {

    /** The downloaded issue: its feature bits and the two reflow files it may hold. */
    interface Newspaper {
        fun featureFlags(): Int
        fun reflowFile(): File
        fun fixedReflowFile(): File
    }
}
