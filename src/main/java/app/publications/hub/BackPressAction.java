/*
 * Zero-argument callback held by the search fragment. It looks up the fragment's activity each
 * time it is invoked rather than at construction, and returns Unit whether or not it forwarded the
 * press.
 */
package app.publications.hub;

import androidx.activity.ComponentActivity;

/**
 * Forwards to the activity's back press handling.
 */
public final class BackPressAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SearchFragment fragment;

    public BackPressAction(SearchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ComponentActivity activity = this.fragment.getActivity();
        // getActivity returns null while the fragment is not attached to an activity, so in that
        // case the back press is dropped.
        if (activity != null) {
            activity.onBackPressed();
        }
        return kotlin.Unit.INSTANCE;
    }
}
