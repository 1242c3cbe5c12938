/*
 * Binds the publishers section's container, title, divider and its single row, found once below
 * the section root.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

/** The publishers section of fragment_settings_all: its title, rows and divider inside container, hidden until set up. */
public final class SettingsPublishersSectionBinding {
    public final LinearLayout container;
    public final TextView tvTitle;
    public final View divider;
    public final SettingsItemView itemPublishers;

    /**
     * root comes from R.id.section_publishers in FragmentSettinsAllBinding; lookups stay inside it
     * because the other sections share these ids.
     */
    SettingsPublishersSectionBinding(View root) {
        container = root.findViewById(R.id.container);
        tvTitle = root.findViewById(R.id.tv_title);
        divider = root.findViewById(R.id.divider);
        itemPublishers = root.findViewById(R.id.item_publishers);
    }
}
