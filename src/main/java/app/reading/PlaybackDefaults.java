/*
 * Holds the placeholders MediaSessionController posts instead of null. The playback state is 0
 * (STATE_NONE) at position 0 and speed 0, stamped with the elapsed time at class loading. The
 * metadata has an empty MEDIA_ID and zero DURATION.
 */
package app.reading;

import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class PlaybackDefaults {
    public static final MediaMetadataCompat EMPTY_METADATA;
    public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE;

    static {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setState(0, 0L, 0.0f, SystemClock.elapsedRealtime());
        EMPTY_PLAYBACK_STATE = stateBuilder.build();
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString("android.media.metadata.MEDIA_ID", "");
        metadataBuilder.putLong("android.media.metadata.DURATION", 0L);
        EMPTY_METADATA = metadataBuilder.build();
    }
}
