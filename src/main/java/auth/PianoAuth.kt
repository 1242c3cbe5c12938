package auth

/** Sign-in through Piano ID (TrialCallbacks type 2 trades its token for the service's authorization). */
class PianoAuth {
    companion object
}
