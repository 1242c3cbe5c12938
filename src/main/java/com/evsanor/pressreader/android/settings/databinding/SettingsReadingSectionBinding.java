/*
 * Holds the reading section's container, title, divider and eight SettingsItemView rows, resolved
 * once beneath the section root that FragmentSettinsAllBinding supplies.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

/** The reading section of fragment_settings_all: its title, rows and divider inside container, hidden until set up. */
public final class SettingsReadingSectionBinding {
    public final LinearLayout container;
    public final TextView tvTitle;
    public final View divider;
    public final SettingsItemView itemTheme;
    public final SettingsItemView itemSmartZoom;
    public final SettingsItemView itemSmartFlow;
    public final SettingsItemView itemTts;
    public final SettingsItemView itemFullScreen;
    public final SettingsItemView itemFullScreenHighlight;
    public final SettingsItemView itemSleep;
    public final SettingsItemView itemTranslation;

    /**
     * root is the view FragmentSettinsAllBinding found by R.id.section_reading and must be
     * non-null. Each id is looked up only inside it, so the shared container, tv_title and divider
     * ids cannot pick up another section's views; a missing id leaves its field null, and a view
     * of the wrong type throws ClassCastException on assignment.
     */
    SettingsReadingSectionBinding(View root) {
        container = root.findViewById(R.id.container);
        tvTitle = root.findViewById(R.id.tv_title);
        divider = root.findViewById(R.id.divider);
        itemTheme = root.findViewById(R.id.item_theme);
        itemSmartZoom = root.findViewById(R.id.item_smart_zoom);
        itemSmartFlow = root.findViewById(R.id.item_smart_flow);
        itemTts = root.findViewById(R.id.item_tts);
        itemFullScreen = root.findViewById(R.id.item_full_screen);
        itemFullScreenHighlight = root.findViewById(R.id.item_full_screen_highlight);
        itemSleep = root.findViewById(R.id.item_sleep);
        itemTranslation = root.findViewById(R.id.item_translation);
    }
}
