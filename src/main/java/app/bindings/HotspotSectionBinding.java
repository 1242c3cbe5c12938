package app.bindings;

import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

/** The hot spot section of the settings: its on/off row. */
public final class HotspotSectionBinding {
    public final SettingsItemView hotspotToggle;

    public HotspotSectionBinding(SettingsItemView hotspotToggle) {
        this.hotspotToggle = hotspotToggle;
    }
}
