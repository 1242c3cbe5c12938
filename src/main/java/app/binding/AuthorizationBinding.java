/*
 * Wraps the inflated sign-in layout. inflate builds the view tree, then the private constructor
 * looks up each child view by id once, so callers read fields instead of searching again. The form
 * and recovery sections get their own bindings over the same views, and getRoot returns the outer
 * FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;

/** View binding of layout/authorization, the sign-in screen. */
public final class AuthorizationBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View authorizationGradient;
    public final ScrollView authorizationScroll;
    public final View authorizationClose;
    public final AuthorizationFormBinding authorizationForm;
    public final AuthorizationRecoveryBinding authorizationRecovery;
    public final LinearLayout authorizationProviders;
    public final ProgressBar authorizationProgress;

    private AuthorizationBinding(FrameLayout rootView) {
        this.rootView = rootView;
        authorizationGradient = rootView.findViewById(R.id.authorization_gradient);
        authorizationScroll = rootView.findViewById(R.id.authorization_scroll);
        authorizationClose = rootView.findViewById(R.id.authorization_close);
        // The form and recovery children go to their own bind methods, which cast them to
        // LinearLayout, so those views in the layout must be LinearLayouts.
        authorizationForm = AuthorizationFormBinding.bind(rootView.findViewById(R.id.authorization_form));
        authorizationRecovery = AuthorizationRecoveryBinding.bind(rootView.findViewById(R.id.authorization_recovery));
        authorizationProviders = rootView.findViewById(R.id.authorization_providers);
        authorizationProgress = rootView.findViewById(R.id.authorization_progress);
    }

    public static AuthorizationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.authorization, parent, attachToParent);
        // With attachToParent true, inflate returns the parent rather than the new view, so the
        // root is taken as the parent's last child; that path needs a non-null parent.
        return new AuthorizationBinding((FrameLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
