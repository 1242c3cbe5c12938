package app.publications.ui;

import app.interests.Interest;

/** Forwards a tap on an interest cell to the screen's listener, when one is set. */
public final class InterestClickHandler {

    public Listener listener;

    public interface Listener {
        void onInterestClick(Interest interest);
    }
}
