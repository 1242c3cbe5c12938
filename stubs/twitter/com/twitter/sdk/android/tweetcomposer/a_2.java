// Stand-in for Twitter Kit's tweet composer controller (obfuscated com.twitter.sdk.android.tweetcomposer.a),
// which no registry serves. b_2 is its callbacks object, kept in ComposerView.j; its this$0 is the
// controller, whose a() closes the composer. Nothing is ever posted: there is no Twitter service here.
package com.twitter.sdk.android.tweetcomposer;

public final class a_2 {

    /** Ends the composer screen (the activity's finish), or null when nothing hosts it. */
    private final Runnable finisher;

    /** Hooks the controller's callbacks to the composer view's buttons. */
    public a_2(ComposerView view, Runnable finisher) {
        this.finisher = finisher;
        view.j = new b_2(this);
    }

    /** Close: the composer ends without posting. */
    public void a() {
        if (finisher != null) {
            finisher.run();
        }
    }

    public static class b_2 {
        /** The controller these callbacks belong to. */
        public final a_2 this$0;

        public b_2(a_2 controller) {
            this.this$0 = controller;
        }

        /** Tweet button: the text to post. Without Twitter Kit nothing is sent; the composer closes. */
        public void a(String tweetText) {
            this$0.a();
        }
    }
}
