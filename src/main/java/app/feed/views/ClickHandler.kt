/*
 * A single click listener whose behaviour is picked by type, with target cast to the matching
 * class. Type 0 handles a tap on a gift item, 1 shows the translation disclaimer from the settings
 * view model, and any other value toggles full screen on a video view. The cast happens only
 * inside onClick, so a wrong pairing of target and type fails on the first click, not at
 * construction.
 */
package app.feed.views

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback
import com.evsanor.pressreader.android.view.VideoView
import app.api.CompletionAction
import app.api.GiftApi
import app.autotranslate.settings.SettingsViewModel
import app.content.VideoPopup
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.FeatureFlags
import app.video.FullScreenAnimationListener
import app.feed.views.GiftViewHolder as PageSetFlow

class ClickHandler(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val that = target as PageSetFlow
                that.hideMenu()
                // A ready item opens its newspaper at once. A null listener or newspaperInfo makes
                // the tap do nothing.
                if (that.item.isReady) {
                    val listener2 = that.listener
                    if (listener2 != null) {
                        val newspaperInfo = that.item.newspaperInfo
                        if (newspaperInfo != null) {
                            listener2.openNewspaper(newspaperInfo)
                        }
                    }
                } else {
                    // When access is blocked, the listener is told and no request is sent.
                    // Otherwise progress is shown before the gift allocation starts.
                    if (that.accessGuard.isBlocked()) {
                        that.listener.onAccessBlocked()
                    } else {
                        that.showProgress()
                        val download = GiftApi.allocateGift(that.gift.id, that.item.newspaperInfo.cid)
                                .observeOn(AndroidSchedulers.mainThread())
                        val onComplete = CompletionAction(that, 8)
                        val onError = SwitchingCallback(that, 16)
                        // Both callbacks receive the holder and run on the main thread. The
                        // observer joins the holder's disposables so it is cleared together with
                        // the holder.
                        val observer = CallbackCompletableObserver(onError, onComplete)
                        download.subscribe(observer)
                        that.disposables.add(observer)
                    }
                }
            }
            1 -> {
                val that = target as SettingsViewModel
                that.showAlertDialog(that.getString(R.string.translation_disclaimer_title), that.getString(R.string.translation_disclaimer))
            }
            else -> {
                val that = target as VideoView
                // In forced full screen a tap never leaves full screen: it only cancels, and only
                // when the video is cancelable.
                if (that.mForceFullScreen) {
                    if (that.mCancelable) {
                        (that.mOnCancelListener as VideoPopup.CancelListener).onCancel()
                    }
                } else {
                    val viewParams = that.layoutParams as ViewGroup.MarginLayoutParams
                    val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                    alphaAnimator.duration = 350
                    alphaAnimator.interpolator = AccelerateInterpolator()
                    alphaAnimator.repeatCount = 0
                    val screenSize = FeatureFlags.getScreenSize(that.context)
                    // Before entering full screen, the current width and height are copied into
                    // mViewParams and the video is made opaque.
                    if (!that.mFullScreen) {
                        that.mVideoView.alpha = 1f
                        that.mViewParams.width = viewParams.width
                        that.mViewParams.height = viewParams.height
                    }
                    // For every frame of the 350 ms run from 0 to 1, the listener is handed the
                    // animator, the layout params, the view and the screen size.
                    alphaAnimator.addUpdateListener(
                            FullScreenAnimationListener(alphaAnimator, viewParams, that, screenSize))
                    that.mFullScreenButton.setImageResource(R.drawable.am_fullscreen)
                    alphaAnimator.start()
                    if (that.mHideVideo) {
                        that.mVideoView.alpha = 0f
                    }
                    // The flag is flipped last, so the next tap takes the opposite direction.
                    that.mFullScreen = !that.mFullScreen
                }
            }
        }
    }
}
