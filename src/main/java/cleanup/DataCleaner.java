package cleanup;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.core.StorageUtils;
import config.DataSource;

/**
 * Clears the app's data as the settings' data-management dialog offers it: row 0 the cache, row 1
 * the cache and the downloads, row 2 everything including the settings.
 */
public final class DataCleaner {
    private final DataSource settings;

    public DataCleaner(DataSource settings) {
        this.settings = settings;
    }

    /** Clears what the dialog's checked row names, then closes the dialog; no checked row clears nothing. */
    public void clear(DialogInterface dialog) {
        int choice = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (choice >= 0) {
            deleteContents(StorageUtils.getCacheDir());
        }
        if (choice >= 1) {
            deleteContents(StorageUtils.getDataDir(false));
        }
        if (choice >= 2) {
            settings.resetAll();
        }
        dialog.dismiss();
    }

    public static void deleteContents(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
