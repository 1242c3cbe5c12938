package confirm;

import android.content.DialogInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.StorageUtils;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import settings.SettingsFragment;
import timber.log.Timber;

/**
 * Buttons of the settings' storage dialogs, by kind. 1: "Yes" to moving the downloads — the new
 * folder becomes the storage path, then the files of the old data folder move into the new one.
 */
public final class MoveConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final File folder;

    public MoveConfirmListener(SettingsFragment fragment, File folder, int kind) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        File from = StorageUtils.getDataDir(false);
        fragment.getViewModel().setStoragePath(folder);
        File to = StorageUtils.getDataDir(true);
        fragment.updateStoragePathDescription();
        if (from == null || to == null || from.equals(to) || !from.exists()) {
            return;
        }
        Completable.fromAction(() -> move(from, to))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Timber::e);
    }

    /** Moves everything under from into to: a rename where the volume allows, a copy and delete otherwise. */
    static void move(File from, File to) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        if (!to.exists() && !to.mkdirs()) {
            throw new IOException("Can't create " + to);
        }
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.renameTo(target)) {
                continue;
            }
            if (child.isDirectory()) {
                move(child, target);
                child.delete();
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                child.delete();
            }
        }
    }
}
