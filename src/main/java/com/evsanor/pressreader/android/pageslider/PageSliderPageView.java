package com.evsanor.pressreader.android.pageslider;

import android.content.Context;
import android.widget.ImageView;

/** One page thumbnail of the page slider. */
public class PageSliderPageView extends ImageView {
    public int page;

    public PageSliderPageView(Context context) {
        super(context);
    }

    /** Shows the update's thumbnail when it is for this view's page. */
    public static void applyUpdate(PageSliderPageView view, PageSliderData.Update update) {
        if (update.page == view.page) {
            view.setImageBitmap(update.bitmap);
        }
    }
}
