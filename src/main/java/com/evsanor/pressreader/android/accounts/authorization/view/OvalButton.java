/*
 * A round image button draws three circles under its image: a faint outer ring, a filled disc with
 * a drop shadow, and a thin outline. onSizeChanged turns the view's size into the center and radii
 * that onDraw uses. Pressing lightens the fill and starts an ObjectAnimator on the
 * animationProgress property, which widens the ring. Each invalidate from the setters triggers the
 * next draw. initView has to run first, because setPressed and the color setters use the paints
 * and the animator it creates.
 */
package com.evsanor.pressreader.android.accounts.authorization.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsanor.laopinion.android.R;

import attrs.Styleables;

public class OvalButton extends AppCompatImageView {

    /**
     * Draws the outer ring at alpha 75 out of 255, so the ring stays faint whatever the base
     * color.
     */
    public Paint borderPaint;
    /**
     * Set in onSizeChanged so that at rest the ring lies under the filled disc and shows only as
     * animationProgress grows.
     */
    public int ringRadius;
    public int radius;
    public int centerX;
    public int centerY;
    public int color = Color.BLACK;
    /**
     * Each RGB channel of color plus 10, capped at 255, with alpha unchanged; setColor recomputes
     * it.
     */
    public int highlightColor;
    public int strokeWidth;
    public Paint strokePaint;
    public Paint fillPaint;
    public ObjectAnimator progressAnimator;
    /**
     * Extra pixels added to ringRadius, 0 at rest and up to strokeWidth while pressed.
     */
    public float animationProgress;

    public OvalButton(Context context) {
        super(context);
        initView(context, null);
    }

    public OvalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public OvalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Each constructor calls this; with null attrs the shadow size is 0 and the ring width stays
     * at the 4dp default.
     */
    public final void initView(Context context, AttributeSet attrs) {
        setFocusable(true);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        float shadowSize;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.OvalButton);
            // Style index 2 gives the shadow size in pixels, truncated to an int, with 0 when it
            // is not set.
            shadowSize = (int) a.getDimension(2, 0);
            a.recycle();
        } else {
            shadowSize = 0;
        }
        // The shadow falls downward by half its blur, so a size of 8px gives blur 8 and offset dy
        // 4.
        fillPaint.setShadowLayer(shadowSize, 0, shadowSize / 2, getResources().getColor(R.color.grey_light_4));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1,
                getResources().getDisplayMetrics()
        ));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        int defaultStrokeWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4,
                getResources().getDisplayMetrics()
        );

        strokeWidth = defaultStrokeWidth;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.OvalButton);
            // Style index 1 overrides the ring width; when it is absent the 4dp default converted
            // to pixels is kept.
            strokeWidth = (int) a.getDimension(1, defaultStrokeWidth);
            a.recycle();
        }

        // setColor fills all three paints and computes highlightColor, so press handling has a
        // color to switch to from the start.
        setColor(Color.BLACK);
        borderPaint.setStrokeWidth(strokeWidth);

        int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // The property name must match the getAnimationProgress and setAnimationProgress pair,
        // which the animator calls by reflection; setPressed sets the real range before each
        // start.
        progressAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0, 0);
        progressAnimator.setDuration(animTime);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The ring is drawn first so the fill covers it. With strokeWidth 12 in a 100x80 view,
        // radius is 40 and ringRadius is 22, so the ring spans 16 to 28 under a disc of radius 28,
        // and at full press it spans 28 to 40.
        canvas.drawCircle(centerX, centerY, ringRadius + animationProgress, borderPaint);
        canvas.drawCircle(centerX, centerY, radius - strokeWidth, fillPaint);
        canvas.drawCircle(centerX, centerY, radius - strokeWidth, strokePaint);
        // The image from the superclass is drawn last, on top of the circles.
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // The shorter side sets the radius, so the circle fits inside a view that is not square.
        radius = Math.min(w, h) / 2;
        ringRadius = radius - strokeWidth - (strokeWidth / 2);
    }

    public void setBorderColor(int borderColor) {
        strokePaint.setColor(borderColor);
        borderPaint.setColor(borderColor);
        // Alpha is set again after setColor because setting a color also replaces the paint's
        // alpha.
        borderPaint.setAlpha(75);
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        // Only the RGB channels are raised: 0xFF1E1E1E becomes 0xFF282828, and white stays white
        // because of the cap at 255.
        this.highlightColor = Color.argb(Math.min(255, Color.alpha(color)),
                Math.min(255, Color.red(color) + 10),
                Math.min(255, Color.green(color) + 10),
                Math.min(255, Color.blue(color) + 10));

        fillPaint.setColor(this.color);
        strokePaint.setColor(this.color);
        borderPaint.setColor(this.color);
        borderPaint.setAlpha(75);
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if(null != fillPaint) {
            // No invalidate is needed here, because the animator started below redraws through
            // setAnimationProgress.
            fillPaint.setColor(pressed ? highlightColor : color);
        }

        if (pressed) {
            // A press starts from the current progress, so a press during a release animation
            // continues from where the ring is.
            progressAnimator.setFloatValues(animationProgress, strokeWidth);
            progressAnimator.start();
        } else {
            progressAnimator.setFloatValues(strokeWidth, 0);
            progressAnimator.start();
        }
    }

    public float getAnimationProgress() {
        return animationProgress;
    }

    public void setAnimationProgress(float value) {
        animationProgress = value;
        // Runs on each animator frame, so every step redraws the ring.
        invalidate();
    }
}
