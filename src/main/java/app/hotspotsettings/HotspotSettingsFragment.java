package app.hotspotsettings;

import androidx.fragment.app.Fragment;

import app.di.AppComponent3;

/** The hot spot settings screen. */
public class HotspotSettingsFragment extends Fragment {
    public static final Companion Companion = new Companion();

    private final ViewModel viewModel = new ViewModel();

    public ViewModel getViewModel() {
        return viewModel;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class ViewModel {
        public final HotspotSetting hotspotSetting = new HotspotSetting();
    }

    /** Hot spots are on unless the user opted out of the location check (HS.LOCFENC.OPTOUT). */
    public static final class HotspotSetting {
        public boolean isEnabled() {
            return !AppComponent3.getInstance().getSettings().getPreferences("Hotspot").getBoolean("HS.LOCFENC.OPTOUT", false);
        }
    }
}
