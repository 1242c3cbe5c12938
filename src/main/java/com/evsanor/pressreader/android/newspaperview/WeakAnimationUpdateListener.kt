package com.evsanor.pressreader.android.newspaperview

import android.animation.ValueAnimator
import android.view.View
import java.lang.ref.WeakReference

/**
 * Redraws a view on every animation frame without keeping it alive. Once the view is gone, the
 * listener removes itself from the animator.
 */
class WeakAnimationUpdateListener(private val reference: WeakReference<Any>) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = reference.get() as? View
        if (view == null) {
            animation.removeUpdateListener(this)
        } else {
            view.invalidate()
        }
    }
}
