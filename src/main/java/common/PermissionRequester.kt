package common

/** Asks the user for a runtime permission and reports the answer. */
interface PermissionRequester {
    fun interface ResultListener {
        fun onPermissionResult(granted: Boolean)
    }

    /** Told when the request is dismissed; a dismissal is reported as not granted. */
    fun interface CancelListener {
        fun onPermissionResult(granted: Boolean)
    }
}
