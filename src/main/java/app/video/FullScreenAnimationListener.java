package app.video;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.ViewGroup;

import com.evsanor.pressreader.android.view.VideoView;

/**
 * Grows a video view from its windowed size to the screen size, or shrinks it back, as the
 * animator runs from 0 to 1. The direction follows the view's mFullScreen, which the click flips
 * right after the animation starts: true means the view is going full screen.
 */
public final class FullScreenAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final ValueAnimator animator;
    private final ViewGroup.MarginLayoutParams viewParams;
    private final VideoView videoView;
    private final Point screenSize;

    public FullScreenAnimationListener(ValueAnimator animator, ViewGroup.MarginLayoutParams viewParams, VideoView videoView, Point screenSize) {
        this.animator = animator;
        this.viewParams = viewParams;
        this.videoView = videoView;
        this.screenSize = screenSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animator.getAnimatedValue();
        float toFull = videoView.getMFullScreen() ? fraction : 1f - fraction;
        int windowedWidth = videoView.mViewParams.width;
        int windowedHeight = videoView.mViewParams.height;
        viewParams.width = Math.round(windowedWidth + (screenSize.x - windowedWidth) * toFull);
        viewParams.height = Math.round(windowedHeight + (screenSize.y - windowedHeight) * toFull);
        videoView.setLayoutParams(viewParams);
    }
}
