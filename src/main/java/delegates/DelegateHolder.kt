package delegates

import android.os.Bundle

/** Owns a delegate that keeps part of a screen's state. */
interface DelegateHolder {
    val delegate: Delegate

    interface Delegate {
        fun restoreState(bundle: Bundle?)
    }
}
