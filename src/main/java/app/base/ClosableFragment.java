package app.base;

import base.BaseFragment;

/** A screen with a close button that finishes it. */
public class ClosableFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}
