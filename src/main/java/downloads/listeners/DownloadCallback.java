package downloads.listeners;

import download.MyLibraryGroupItem;

/** Told when the download state of a library entry changes. */
public interface DownloadCallback {
    void onStateChanged();

    /** The library entry being followed. */
    MyLibraryGroupItem getMyLibraryGroupItem();
}
