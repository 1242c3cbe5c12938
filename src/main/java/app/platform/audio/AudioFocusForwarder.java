/*
 * Adapts the platform's audio-focus callback to AudioFocusHelper.FocusChangeListener, passing each
 * focus-change code on unchanged.
 */
package app.platform.audio;

import android.media.AudioManager;

public final class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener
{
    public final AudioFocusHelper.FocusChangeListener listener;
    
    public AudioFocusForwarder(final AudioFocusHelper.FocusChangeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onAudioFocusChange(final int focusChange) {
        final AudioFocusHelper.FocusChangeListener listener = this.listener;
        // A null listener makes every change a no-op instead of throwing.
        if (listener != null) {
            listener.onAudioFocusChange(focusChange);
        }
    }
}
