package hub

import com.evsanor.pressreader.android.core.RouterFragment

/** The hub's own router; an empty view action sends it one screen back. */
class HubRouterFragment : RouterFragment() {
    fun backCallback() {
        handleBack()
    }
}
