package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A horizontal row of book cells in the hub; reaching its end asks the listener for more. */
public class BooksRowView extends FrameLayout {
    public interface Listener {
        void onLoadMore();
    }

    public Listener listener;

    public BooksRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
