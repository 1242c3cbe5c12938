package app.sync

import androidx.lifecycle.ViewModel

/** The sync screen's model: the state it shows holds the items the sync found. */
class SyncViewModel : ViewModel() {

    /** What the screen lists. */
    class Data {
        @JvmField var items: List<Any?> = emptyList()
    }

    class State {
        @JvmField val data = Data()
    }

    @JvmField val state = State()

    /** Hands found items to the model it belongs to (outer). */
    class Listener(@JvmField val outer: SyncViewModel)
}
