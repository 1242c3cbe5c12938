package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served): a binding of an inflated layout. */
public interface ViewBinding {
    View getRoot();
}
