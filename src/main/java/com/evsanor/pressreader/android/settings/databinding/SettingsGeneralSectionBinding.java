/*
 * Gives typed access to the general settings section: its container, title, divider and nine
 * SettingsItemView rows, each resolved once beneath the section root supplied by
 * FragmentSettinsAllBinding.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

/** The general section of fragment_settings_all: its title, rows and divider inside container, hidden until set up. */
public final class SettingsGeneralSectionBinding {
    public final LinearLayout container;
    public final TextView tvTitle;
    public final View divider;
    public final SettingsItemView itemStartScreen;
    public final SettingsItemView itemTips;
    public final SettingsItemView itemRemoveIssues;
    public final SettingsItemView itemStoragePath;
    public final SettingsItemView itemDataAccess;
    public final SettingsItemView itemDelivery;
    public final SettingsItemView itemInternalStorage;
    public final SettingsItemView itemAccordion;
    public final SettingsItemView itemDataManagement;

    /**
     * root must be non-null, since the first lookup dereferences it; FragmentSettinsAllBinding
     * passes the view it found by R.id.section_general. findViewById results are cast to each
     * field's type with no check at the call, so a row id that belongs to a view other than a
     * SettingsItemView throws ClassCastException here.
     */
    SettingsGeneralSectionBinding(View root) {
        container = root.findViewById(R.id.container);
        tvTitle = root.findViewById(R.id.tv_title);
        divider = root.findViewById(R.id.divider);
        itemStartScreen = root.findViewById(R.id.item_start_screen);
        itemTips = root.findViewById(R.id.item_tips);
        itemRemoveIssues = root.findViewById(R.id.item_remove_issues);
        itemStoragePath = root.findViewById(R.id.item_storage_path);
        itemDataAccess = root.findViewById(R.id.item_data_access);
        itemDelivery = root.findViewById(R.id.item_delivery);
        itemInternalStorage = root.findViewById(R.id.item_internal_storage);
        itemAccordion = root.findViewById(R.id.item_accordion);
        itemDataManagement = root.findViewById(R.id.item_data_management);
    }
}
