package media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/** The panel playing an article's media; its player is made once the media is ready. */
public final class MediaPanel {
    public final String mediaUrl;
    public MediaPlayer player;

    public MediaPanel(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /** Makes the player and starts preparing the media; a source that cannot be read is logged. */
    public void initPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        try {
            mediaPlayer.setDataSource(mediaUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            timber.log.Timber.e(e);
        }
        player = mediaPlayer;
    }
}
