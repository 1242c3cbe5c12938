package com.evsanor.pressreader.android.flow.base;

import android.content.Context;
import android.util.Size;

import androidx.lifecycle.MutableLiveData;

/** State of an article flow screen shared with its pages: the size of the area the flow fills. */
public final class FlowViewModel {
    /** The flow area's width and height in pixels, once laid out. */
    public final MutableLiveData<Size> flowSize = new MutableLiveData<>();

    public final SizeObserver sizeObserver = new SizeObserver();

    /** The filter dialog of the flow while one is shown; its selection becomes the flow's filter. */
    public catalog.CatalogBaseDialog dialog;

    /** Told each time the flow area is laid out at a new size. */
    public final class SizeObserver {
        public void onSizeChanged(Context context, int width, int height) {
            flowSize.setValue(new Size(width, height));
        }
    }
}
