package files;

import java.io.File;

/** A file's path, length and modification time when it was last checked, to tell whether it changed since. */
public final class FileFingerprint {
    public final String path;
    public final long length;
    public final long lastModified;

    public FileFingerprint(File file) {
        path = file.getAbsolutePath();
        length = file.length();
        lastModified = file.lastModified();
    }
}
