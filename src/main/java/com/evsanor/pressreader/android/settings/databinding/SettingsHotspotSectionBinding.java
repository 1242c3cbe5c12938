/*
 * Resolves the hotspot section's container, title, divider and three rows once, beneath the
 * section root, for the settings screen to use.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

/** The hotspot section of fragment_settings_all: its title, rows and divider inside container, hidden until set up. */
public final class SettingsHotspotSectionBinding {
    public final LinearLayout container;
    public final TextView tvTitle;
    public final View divider;
    public final SettingsItemView itemHotSpot;
    public final SettingsItemView itemLocation;
    public final SettingsItemView itemSponsor;

    /**
     * Lookups are scoped to root, which FragmentSettinsAllBinding finds by R.id.section_hotspot,
     * so the shared ids match only this section's views; an absent id leaves its field null.
     */
    SettingsHotspotSectionBinding(View root) {
        container = root.findViewById(R.id.container);
        tvTitle = root.findViewById(R.id.tv_title);
        divider = root.findViewById(R.id.divider);
        itemHotSpot = root.findViewById(R.id.item_hot_spot);
        itemLocation = root.findViewById(R.id.item_location);
        itemSponsor = root.findViewById(R.id.item_sponsor);
    }
}
