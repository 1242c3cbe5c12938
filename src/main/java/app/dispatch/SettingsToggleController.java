package app.dispatch;

import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;

/**
 * One on/off account setting shown as a checkbox row: checked is the value the app holds; a failed
 * save flips it back (ActionDispatcher kind 0).
 */
public final class SettingsToggleController {
    public final SettingsCheckBoxView view;
    public boolean checked;

    public SettingsToggleController(SettingsCheckBoxView view, boolean checked) {
        this.view = view;
        this.checked = checked;
        view.getCheckBox().setChecked(checked);
    }
}
