package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of the support screen: the support email address. */
public final class SupportViewBinding implements ViewBinding {
    public final View rootView;

    public SupportViewBinding(View rootView, TextView emailView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
