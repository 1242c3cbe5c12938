package com.evsanor.pressreader.android.reading.nativeflow;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/**
 * Fades the toolbar of an article with a header image: transparent over the image, opaque once
 * the image has scrolled away (fraction 0 to 1).
 */
public class HeaderScrollCallback {
    public void onHeaderScrolled(Toolbar toolbar, float fraction) {
        Drawable background = toolbar.getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (255 * fraction));
        }
    }
}
