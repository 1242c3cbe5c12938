/*
 * Inflates the full settings screen and splits it into one binding object per section. inflate
 * builds the ScrollView tree and optionally adds it to the parent, the constructor finds each
 * section's root by its own id and hands it to that section's binding, and getRoot returns the
 * ScrollView.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;

/** Hand-written view binding of layout fragment_settings_all: the settings screen, one binding per section. */
public final class FragmentSettinsAllBinding implements ViewBinding {
    private final ScrollView rootView;
    public final SettingsGeneralSectionBinding sectionGeneral;
    public final SettingsReadingSectionBinding sectionReading;
    public final SettingsHotspotSectionBinding sectionHotspot;
    public final SettingsInfoSectionBinding sectionInfo;
    public final SettingsPublishersSectionBinding sectionPublishers;
    public final SettingsDebugSectionBinding sectionDebug;

    /**
     * The sections reuse ids such as container, tv_title and divider, so each section binding
     * searches only below its own root; a lookup from the ScrollView would return the first match
     * anywhere in the screen. A missing section id yields a null root, and that section's
     * constructor then throws NullPointerException.
     */
    private FragmentSettinsAllBinding(ScrollView rootView) {
        this.rootView = rootView;
        sectionGeneral = new SettingsGeneralSectionBinding(rootView.findViewById(R.id.section_general));
        sectionReading = new SettingsReadingSectionBinding(rootView.findViewById(R.id.section_reading));
        sectionHotspot = new SettingsHotspotSectionBinding(rootView.findViewById(R.id.section_hotspot));
        sectionInfo = new SettingsInfoSectionBinding(rootView.findViewById(R.id.section_info));
        sectionPublishers = new SettingsPublishersSectionBinding(rootView.findViewById(R.id.section_publishers));
        sectionDebug = new SettingsDebugSectionBinding(rootView.findViewById(R.id.section_debug));
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentSettinsAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSettinsAllBinding((ScrollView) root);
    }
}
