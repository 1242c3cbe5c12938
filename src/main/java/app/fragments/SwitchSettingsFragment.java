package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import android.preference.PreferenceManager;

/**
 * One on/off setting as a switch, kept in the default shared preferences under the key argument.
 * While updatingSwitch is set the switch is being set from code, and the change is not saved.
 */
public class SwitchSettingsFragment extends Fragment {
    public static final String ARG_KEY = "key";
    public static final String ARG_TITLE = "title";

    public boolean updatingSwitch;
    public SwitchCompat switchButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String key = args.getString(ARG_KEY);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        switchButton = new SwitchCompat(context);
        switchButton.setText(args.getString(ARG_TITLE));
        updatingSwitch = true;
        switchButton.setChecked(key != null && prefs.getBoolean(key, false));
        updatingSwitch = false;
        switchButton.setOnCheckedChangeListener((button, checked) -> {
            if (!updatingSwitch && key != null) {
                prefs.edit().putBoolean(key, checked).apply();
            }
        });
        return switchButton;
    }
}
