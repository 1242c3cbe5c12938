package com.evsanor.pressreader.android.pageslider;

import android.graphics.Bitmap;

/** What the page slider shows: its page thumbnails arrive as updates. */
public final class PageSliderData {

    /** A page's thumbnail, loaded. */
    public static final class Update {
        public final int page;
        public final Bitmap bitmap;

        public Update(int page, Bitmap bitmap) {
            this.page = page;
            this.bitmap = bitmap;
        }
    }
}
