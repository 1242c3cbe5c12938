package common

/** A value delivered once to an observer, e.g. an error to show a single time. */
class Event<T>(private val content: T) {
}
