package common

/** A value delivered once to an observer, e.g. an error to show a single time. */
class Event<T>(private val content: T) {
    var handled = false
        private set

    /** The content on the first call, null afterwards. */
    fun take(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
