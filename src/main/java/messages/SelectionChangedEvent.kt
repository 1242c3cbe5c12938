package messages

/** Posted on the bus when the selected ids of the list under key change. */
class SelectionChangedEvent(@JvmField val key: String, @JvmField val ids: IntArray)
