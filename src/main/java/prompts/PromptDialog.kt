package prompts

/** A prompt shown over a screen; its listener is told when it is closed. */
interface PromptDialog {
    fun interface Listener {
        fun onPromptClosed()
    }
}
