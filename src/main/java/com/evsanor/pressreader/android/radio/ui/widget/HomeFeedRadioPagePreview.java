package com.evsanor.pressreader.android.radio.ui.widget;

import android.content.Context;

/** The radio screen's backdrop when it reads home-feed articles rather than an issue. */
public class HomeFeedRadioPagePreview extends RadioPagePreview {
    public HomeFeedRadioPagePreview(Context context) {
        super(context);
    }
}
