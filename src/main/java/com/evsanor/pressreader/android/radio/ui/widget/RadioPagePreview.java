package com.evsanor.pressreader.android.radio.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The backdrop of the radio screen behind the article preview: the image of the page being read. */
public class RadioPagePreview extends FrameLayout {
    public final ImageView image;

    public RadioPagePreview(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
