// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.ComposerView, which no registry
// serves: the composer's text field and its callbacks (field j).
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public final EditText tweetText;
    public Object j;

    public ComposerView(Context context) {
        super(context);
        tweetText = new EditText(context);
        addView(tweetText);
    }

    public String getTweetText() {
        return tweetText.getText().toString();
    }
}
