// Stand-in for a Twitter Kit tweet-ui internal class (R8 name b; com.twitter.sdk.android:tweet-ui,
// not served). The app reads only its view d.
package com.twitter.sdk.android.tweetui;

import android.view.View;

public class b_2 {
    public final View d;

    public b_2(View d) {
        this.d = d;
    }
}
