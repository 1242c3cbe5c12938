package com.evsanor.pressreader.android.newspaperview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots that pulse while a page loads. The dots and their animators are shared by all
 * indicators; each indicator redraws from the shared dot scales.
 */
class PageLoadingIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width.toFloat() / dots.size
        val maxRadius = minOf(step, height.toFloat()) / 3
        for (i in dots.indices) {
            canvas.drawCircle(step * i + step / 2, height / 2f, maxRadius * dots[i].scale, paint)
        }
    }

    /** One dot's size, from 0.4 to 1 of the largest radius; the animators set it. */
    class Dot {
        var scale = MIN_SCALE
    }

    companion object {
        private const val DOT_COUNT = 3
        private const val MIN_SCALE = 0.4f

        val dots: List<Dot> = List(DOT_COUNT) { Dot() }

        /** One animator per dot, growing and shrinking it without end. */
        val animators: List<ObjectAnimator> = dots.map { dot ->
            ObjectAnimator.ofFloat(dot, "scale", MIN_SCALE, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        }
    }
}
