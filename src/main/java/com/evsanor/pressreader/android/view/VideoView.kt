package com.evsanor.pressreader.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.feed.views.ClickHandler
import app.radio.ViewTouchListener
import com.evsanor.laopinion.android.R

/**
 * A video player box: the platform video view with a control panel over it (its full-screen
 * button). A tap shows the panel for three seconds; the button animates the box between its
 * windowed size and the whole screen. In forced full screen the button only cancels the video,
 * and only when it is cancelable.
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var mForceFullScreen = false
    @JvmField var mCancelable = false
    /** Told when the video is cancelled; a VideoPopup.CancelListener. */
    @JvmField var mOnCancelListener: Any? = null
    /** Whether the box shows full screen (flipped by the full-screen button). */
    var mFullScreen = false
    /** Hide the picture while the size animates. */
    @JvmField var mHideVideo = false
    @JvmField var mControlsLocked = false
    /** The windowed width and height, saved when going full screen. */
    @JvmField val mViewParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    lateinit var mVideoView: android.widget.VideoView
    lateinit var mControlPanel: View
    lateinit var mFullScreenButton: ImageView
    @JvmField val mHideControlPanelRunnable = Runnable { mControlPanel.visibility = View.GONE }

    init {
        mVideoView = android.widget.VideoView(context)
        addView(mVideoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        mFullScreenButton = ImageView(context)
        mFullScreenButton.setImageResource(R.drawable.am_fullscreen)
        mFullScreenButton.setOnClickListener(ClickHandler(this, 2))
        val panel = LinearLayout(context)
        panel.gravity = Gravity.END
        panel.addView(mFullScreenButton)
        panel.visibility = View.GONE
        mControlPanel = panel
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setOnTouchListener(ViewTouchListener(this, 1))
    }
}
