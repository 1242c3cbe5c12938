package state

import android.os.Bundle

/** Restores saved screen state and tells its listener once the bundle is back. */
interface StateRestorer {
    fun interface Listener {
        fun onStateRestored(bundle: Bundle?)
    }
}
