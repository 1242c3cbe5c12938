package app.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;

/** Binding of layout fragment_radio: the radio screen's article preview, toolbar and playback controls. */
public final class RadioBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ViewSwitcher articlePreviewSwitcher;
    public final LinearLayout radioToolbar;
    public final ImageButton radioToolbarClose;
    public final TextView radioToolbarTitle;
    public final ImageView radioToolbarMasthead;
    public final ImageButton radioToolbarToc;
    public final ProgressBar radioLoading;
    public final LinearLayout radioPlaybackContainer;
    public final TextView playbackControlStatus;
    public final SeekBar radioPlaybackProgress;
    public final TextView radioPlaybackPlayed;
    public final TextView radioPlaybackLeft;
    public final ImageButton playbackControlSpeed;
    public final ImageButton playbackControlRewind15;
    public final ImageButton playbackControlPrev;
    public final ImageButton playbackControlPlay;
    public final ImageButton playbackControlNext;
    public final ImageButton playbackControlSkip15;
    /** The renderers' names for views above: same view objects. */
    public final SeekBar radioSeekBar;
    public final TextView radioElapsed;
    public final TextView radioDuration;
    public final ImageButton radioPlayPause;
    public final ImageButton radioSpeed;
    public final ProgressBar radioBuffering;
    public final LinearLayout radioPanel;
    public final ViewSwitcher radioSwitcher;

    private RadioBinding(RelativeLayout root) {
        this.root = root;
        articlePreviewSwitcher = root.findViewById(R.id.article_preview_switcher);
        radioToolbar = root.findViewById(R.id.radio_toolbar);
        radioToolbarClose = root.findViewById(R.id.radio_toolbar_close);
        radioToolbarTitle = root.findViewById(R.id.radio_toolbar_title);
        radioToolbarMasthead = root.findViewById(R.id.radio_toolbar_masthead);
        radioToolbarToc = root.findViewById(R.id.radio_toolbar_toc);
        radioLoading = root.findViewById(R.id.radio_loading);
        radioPlaybackContainer = root.findViewById(R.id.radio_playback_container);
        playbackControlStatus = root.findViewById(R.id.playback_control_status);
        radioPlaybackProgress = root.findViewById(R.id.radio_playback_progress);
        radioPlaybackPlayed = root.findViewById(R.id.radio_playback_played);
        radioPlaybackLeft = root.findViewById(R.id.radio_playback_left);
        playbackControlSpeed = root.findViewById(R.id.playback_control_speed);
        playbackControlRewind15 = root.findViewById(R.id.playback_control_rewind15);
        playbackControlPrev = root.findViewById(R.id.playback_control_prev);
        playbackControlPlay = root.findViewById(R.id.playback_control_play);
        playbackControlNext = root.findViewById(R.id.playback_control_next);
        playbackControlSkip15 = root.findViewById(R.id.playback_control_skip15);
        radioSeekBar = radioPlaybackProgress;
        radioElapsed = radioPlaybackPlayed;
        radioDuration = radioPlaybackLeft;
        radioPlayPause = playbackControlPlay;
        radioSpeed = playbackControlSpeed;
        radioBuffering = radioLoading;
        radioPanel = radioPlaybackContainer;
        radioSwitcher = articlePreviewSwitcher;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static RadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_radio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RadioBinding((RelativeLayout) view);
    }
}
