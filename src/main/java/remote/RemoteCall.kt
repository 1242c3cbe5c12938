package remote

/** A request to the server whose outcome is reported to a callback. */
class RemoteCall {
    /** Receives a failed request's message. */
    fun interface Callback {
        fun onFailure(message: String)
    }
}
