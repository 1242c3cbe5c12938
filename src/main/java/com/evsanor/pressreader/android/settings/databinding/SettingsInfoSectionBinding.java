/*
 * Holds the info section's container, title, divider and four SettingsItemView rows, each looked
 * up once below the section root handed in by FragmentSettinsAllBinding.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

/** The info section of fragment_settings_all: its title, rows and divider inside container, hidden until set up. */
public final class SettingsInfoSectionBinding {
    public final LinearLayout container;
    public final TextView tvTitle;
    public final View divider;
    public final SettingsItemView itemFeedback;
    public final SettingsItemView itemVersion;
    public final SettingsItemView itemTermsOfUse;
    public final SettingsItemView itemPrivacyPolicy;

    /**
     * Searching below root rather than the whole screen is what keeps container, tv_title and
     * divider bound to this section, since the other sections use the same ids. A null root throws
     * NullPointerException on the first lookup.
     */
    SettingsInfoSectionBinding(View root) {
        container = root.findViewById(R.id.container);
        tvTitle = root.findViewById(R.id.tv_title);
        divider = root.findViewById(R.id.divider);
        itemFeedback = root.findViewById(R.id.item_feedback);
        itemVersion = root.findViewById(R.id.item_version);
        itemTermsOfUse = root.findViewById(R.id.item_terms_of_use);
        itemPrivacyPolicy = root.findViewById(R.id.item_privacy_policy);
    }
}
