/*
 * Inflates the registration dialog's layout and keeps its FrameLayout root and the view switcher
 * found inside it; inflate builds the root first, then the private constructor looks the switcher
 * up.
 */
package app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;

/** Binding of layout registration_dialog: the registration dialog's pages in a view switcher. */
public final class RegistrationDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewSwitcher viewSwitcher;

    private RegistrationDialogBinding(FrameLayout root) {
        this.root = root;
        this.viewSwitcher = root.findViewById(R.id.registration_view_switcher);
    }

    public static RegistrationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the FrameLayout itself rather than the
        // parent, so the cast holds.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.registration_dialog, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new RegistrationDialogBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
