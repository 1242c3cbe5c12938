package storage;

import java.io.File;

/** One place downloads can be kept, as a storage list row holds it: the folder and its label; the default entry stands for the app's own folder. */
public final class StorageEntry {
    public final File path;
    public final String label;
    public final boolean isDefault;

    public StorageEntry(File path, String label, boolean isDefault) {
        this.path = path;
        this.label = label;
        this.isDefault = isDefault;
    }
}
