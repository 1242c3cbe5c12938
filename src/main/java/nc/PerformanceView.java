/*
 * Builds the cell in code: one image view added to fill the whole frame.
 */
package nc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The cell of one performance: its image. */
public class PerformanceView extends FrameLayout {
    public final ImageView imageView;

    public PerformanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // CENTER_CROP scales the image to cover the cell, keeping its aspect ratio and cutting off
        // what overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
