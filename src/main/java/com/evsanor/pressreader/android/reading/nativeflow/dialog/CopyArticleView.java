package com.evsanor.pressreader.android.reading.nativeflow.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows an article's whole text selectable, so the user can copy it. */
public class CopyArticleView extends FrameLayout {
    public final TextView textView;

    public CopyArticleView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextIsSelectable(true);
        addView(textView);
    }
}
