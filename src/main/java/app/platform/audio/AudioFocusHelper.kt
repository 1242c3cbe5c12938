/*
 * Keeps at most one audio focus request alive. requestFocus() first abandons any earlier request,
 * then asks for music-stream focus through a new forwarder around the caller's listener.
 */
package app.platform.audio

import android.content.Context
import android.media.AudioManager

internal class AudioFocusHelper {

    /**
     * Set on every request whether or not focus was granted, and cleared only by abandonFocus().
     * abandonAudioFocus receives this same object.
     */
    private var focusListener: AudioFocusForwarder? = null

    fun requestFocus(context: Context, listener: FocusChangeListener) {
        if (focusListener != null) {
            abandonFocus(context)
        }

        focusListener = AudioFocusForwarder(listener)

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
        )
    }

    fun abandonFocus(context: Context) {
        focusListener?.let {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.abandonAudioFocus(focusListener)
        }
        focusListener = null
    }

    interface FocusChangeListener {
        fun onAudioFocusChange(focusChange: Int)
    }
}
