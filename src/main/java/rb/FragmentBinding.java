package rb;

import android.view.View;

/** View binding of an info dialog fragment: its root and its content area. */
public final class FragmentBinding {
    public final View content;

    public FragmentBinding(View rootView, View content) {
        this.content = content;
    }
}
