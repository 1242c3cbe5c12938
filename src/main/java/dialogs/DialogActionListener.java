package dialogs;

import android.content.DialogInterface;

import java.io.File;

import settings.SettingsFragment;

/**
 * Buttons of the settings' storage dialogs, by kind. 4: "No" to moving the downloads — the new
 * folder becomes the storage path and the files stay where they are.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final File folder;

    public DialogActionListener(SettingsFragment fragment, File folder, int kind) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getViewModel().setStoragePath(folder);
        fragment.updateStoragePathDescription();
    }
}
