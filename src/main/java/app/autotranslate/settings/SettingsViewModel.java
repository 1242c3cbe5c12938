package app.autotranslate.settings;

import android.app.Application;

import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

/**
 * The automatic-translation settings screen's state. Texts come from the app's resources; an
 * alert the screen must show is posted to alertDialog as (title, message), and the screen clears
 * it once shown.
 */
public class SettingsViewModel extends AndroidViewModel {
    public final MutableLiveData<Pair<String, String>> alertDialog = new MutableLiveData<>();

    public SettingsViewModel(Application application) {
        super(application);
    }

    public String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    /** Asks the screen to show an alert with this title and message. */
    public void showAlertDialog(String title, String message) {
        alertDialog.setValue(new Pair<>(title, message));
    }
}
