/*
 * Holds direct references to the views of the about layout, so callers need not look them up.
 * inflate() inflates the layout and picks its root. The constructor then looks up each view once
 * by id, and getRoot() hands back that root.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;

/** View binding of layout/fragment_about: the about screen's logo, link buttons and version. */
public final class FragmentAboutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivGradientBackground;
    public final ImageView ivLogo1;
    public final View llButtonFacebook;
    public final View llButtonTwitter;
    public final View llButtonInstagram;
    public final View llButtonYoutube;
    public final View llButtonPrivacyPolicy;
    public final View llButtonLegal;
    public final View llButtonOnlineView;
    public final TextView tvVersion;

    /**
     * Each field is found by id under rootView. llButtonOnlineView is looked up by the id
     * button_online_view, not by an ll_ id.
     */
    private FragmentAboutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        ivGradientBackground = rootView.findViewById(R.id.iv_gradient_background);
        ivLogo1 = rootView.findViewById(R.id.iv_logo1);
        llButtonFacebook = rootView.findViewById(R.id.ll_button_facebook);
        llButtonTwitter = rootView.findViewById(R.id.ll_button_twitter);
        llButtonInstagram = rootView.findViewById(R.id.ll_button_instagram);
        llButtonYoutube = rootView.findViewById(R.id.ll_button_youtube);
        llButtonPrivacyPolicy = rootView.findViewById(R.id.ll_button_privacy_policy);
        llButtonLegal = rootView.findViewById(R.id.ll_button_legal);
        llButtonOnlineView = rootView.findViewById(R.id.button_online_view);
        tvVersion = rootView.findViewById(R.id.tv_version);
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about, parent, attachToParent);
        // When attachToParent is true, inflate returns parent rather than the new view, so the
        // layout's root is taken as parent's last child, the one just added. Otherwise the
        // returned view is the root itself. Either way it must be a FrameLayout, or the cast
        // throws.
        return new FragmentAboutBinding((FrameLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
