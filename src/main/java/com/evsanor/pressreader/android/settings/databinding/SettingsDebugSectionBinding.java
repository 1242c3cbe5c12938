/*
 * Keeps typed references to the debug section's views, found once below the section root that
 * FragmentSettinsAllBinding passes in, so the settings screen can read and change them through
 * these final fields.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

/** The debug section of fragment_settings_all: its title, rows and divider inside container, hidden until set up. */
public final class SettingsDebugSectionBinding {
    public final LinearLayout container;
    public final TextView tvTitle;
    public final View divider;
    public final SettingsItemView itemServiceName;
    public final SettingsItemView itemDebugMode;
    public final SettingsItemView itemResetHotspot;
    public final SettingsItemView itemOnboardingFullReset;
    public final SettingsItemView itemOnboardingSkipReset;
    public final SettingsItemView itemInternalCommand;

    /**
     * Package-private, so only code in this package creates it. Every id is searched below root,
     * which stops shared ids such as container and divider from resolving to another section's
     * views; a field whose id is absent stays null.
     */
    SettingsDebugSectionBinding(View root) {
        container = root.findViewById(R.id.container);
        tvTitle = root.findViewById(R.id.tv_title);
        divider = root.findViewById(R.id.divider);
        itemServiceName = root.findViewById(R.id.item_service_name);
        itemDebugMode = root.findViewById(R.id.item_debug_mode);
        itemResetHotspot = root.findViewById(R.id.item_reset_hotspot);
        itemOnboardingFullReset = root.findViewById(R.id.item_onboarding_full_reset);
        itemOnboardingSkipReset = root.findViewById(R.id.item_onboarding_skip_reset);
        itemInternalCommand = root.findViewById(R.id.item_internal_command);
    }
}
